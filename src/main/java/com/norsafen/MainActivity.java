/*
 * Hosts the React Native Navigation screen and shows the splash layout when created. Permission
 * results go first to the listener handed over through setPermissionListener, then to the base
 * class. Pause and resume are passed to an optional ActivityCallback. The base context is wrapped
 * with the default language before anything else runs. A location picked in MapsActivity is
 * returned to the callback that AppModule.getLocation stored, matched by the shared request code.
 */
package com.norsafen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.modules.core.PermissionListener;
import com.imagepicker.permissions.OnImagePickerPermissionsCallback;
import com.norsafen.app.ActivityCallback;
import com.norsafen.app.AppModule;
import com.norsafen.location.MapsActivity;
import com.norsafen.utils.LocaleHelper;
import com.reactnativenavigation.NavigationActivity;

public class MainActivity extends NavigationActivity implements OnImagePickerPermissionsCallback {

    @Override
    public void setPermissionListener(PermissionListener permissionListener ) {
        this.listener = permissionListener;
    }
    private PermissionListener listener;
    private ActivityCallback activityCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The listener stays null until setPermissionListener is called, and the result still
        // reaches super either way.
        if (listener != null) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(
            Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest intent instead
        // of the one that launched the activity.
        setIntent(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the locale-wrapped context is in place before
        // the layout is inflated.
        super.attachBaseContext(LocaleHelper.onAttach(newBase, Constants.DEFAULT_LANGUAGE));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location MapsActivity picked goes to the callback of the last getLocation call.
        AppModule appModule = ((MainApplication) getApplication()).appPackage.appModule;
        // Other request codes, a cancelled picker or no stored callback all skip the callback.
        if (requestCode == AppModule.REQUEST_LOCATION && resultCode == RESULT_OK && appModule.mLocationCallback != null) {
            // A coordinate missing from the result intent is reported as 0.
            appModule.mLocationCallback.invoke(data.getDoubleExtra(MapsActivity.EXTRA_LATITUDE, 0), data.getDoubleExtra(MapsActivity.EXTRA_LONGITUDE, 0));
        }
    }

    public void setActivityCallback(ActivityCallback activityCallback) {
        this.activityCallback = activityCallback;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only one callback is held; a later setActivityCallback replaces it, and null means no
        // forwarding.
        if (activityCallback != null)
            activityCallback.onActivityPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (activityCallback != null)
            activityCallback.onActivityResume();
    }

}
