/*
 * React Native module registered as "AppUtil". It opens and shares files through intents, saves
 * the chosen language and switches locale and layout direction, and reports package name and
 * version constants. getLocation stores its callback in mLocationCallback and starts MapsActivity
 * with REQUEST_LOCATION. MainActivity.onActivityResult later reads that field and checks the same
 * code, so both sides must agree on it.
 */
package com.norsafen.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.i18nmanager.I18nUtil;
import com.norsafen.location.MapsActivity;
import com.norsafen.utils.LocaleHelper;
import com.norsafen.utils.PrefUtil;
import com.norsafen.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AppModule extends ReactContextBaseJavaModule {

    private static final String APP_VERSION = "appVersion";
    private static final String APP_ID = "bundleIdentifier";
    private static final String APP_BUILD = "buildVersion";
    /**
     * MainActivity compares result codes against this value, so changing it here changes both
     * sides.
     */
    public static final int REQUEST_LOCATION = 1001;
    /**
     * Public so MainActivity can invoke it; each getLocation call overwrites it.
     */
    public Callback mLocationCallback = null;

    AppModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void openFile(String docPath, Promise promise) throws JSONException {

        File file = new File(docPath);//File path
        if (file.exists()) //Checking if the file exists or not
        {
            Uri path = Uri.fromFile(file);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // getMimeTypeFromExtension expects no leading dot, and fileExt returns none. type is
            // null for an unknown extension.
            String ext = Utils.fileExt(path.getPath());
            String type = mime.getMimeTypeFromExtension(ext);
            intent.setDataAndType(Uri.fromFile(file), type);

            // Started from the application context, which has no task of its own, so a new task is
            // required.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                getReactApplicationContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(
                        getReactApplicationContext(), "No handler for this type of file.", Toast.LENGTH_LONG).show();
            }
            // The promise resolves even when no app could open the file; only a missing file
            // rejects.
            promise.resolve("opened!");
        } else {
            promise.reject("E_FILE_NOT_FOUND", "No file at " + docPath);
        }
    }

    @ReactMethod
    public void setDefaultLanguage(int langId, String langCode, Callback callback) {
        Log.w("setDefaultLanguageApp", langId + "--" + langCode);

        // The id and the code are both saved before the locale changes.
        PrefUtil.getInstance(getReactApplicationContext()).setLanguageId(langId);
        PrefUtil.getInstance(getReactApplicationContext()).setLanguage(langCode);

        // The comparison ignores case, and "ku" is mapped to the "ar" locale, so "KU" gives "ar"
        // while "fr" passes through unchanged. A null langCode throws here.
        if (langCode.equalsIgnoreCase("ar") || langCode.equalsIgnoreCase("ku"))
            LocaleHelper.setLocale(getReactApplicationContext(), "ar");
        else
            LocaleHelper.setLocale(getReactApplicationContext(), langCode);

        // Right-to-left layout is forced on for ar and ku and off for every other code.
        I18nUtil.getInstance().forceRTL(getReactApplicationContext(), langCode.equalsIgnoreCase("ar") || langCode.equalsIgnoreCase("ku"));
        // The callback always receives true.
        callback.invoke(true);
    }

    @ReactMethod
    public void shareFile(String path) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The MIME type is always PDF, whatever the file's extension.
        share.setType("application/pdf");

        // getUriForFile throws IllegalArgumentException when no provider has this authority or
        // when the path lies outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(getReactApplicationContext(), "com.wikicare_doctor.provider", new File(path));

        share.putExtra(Intent.EXTRA_STREAM, contentUri);
        // Started from the application context, so a new task is required
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(share);
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();

        PackageManager pm = getReactApplicationContext().getPackageManager();
        String packageName = getReactApplicationContext().getPackageName();

        // If the package lookup throws, the version entries are left out and an empty or partial
        // map is returned.
        try {
            constants.put(APP_VERSION, pm.getPackageInfo(packageName, 0).versionName);
            // versionCode is an int, while the other two values are strings.
            constants.put(APP_BUILD, pm.getPackageInfo(packageName, 0).versionCode);
            constants.put(APP_ID, packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return constants;
    }

    @Override
    public String getName() {
        // JavaScript reaches the module under this name.
        return "AppUtil";
    }

    @ReactMethod
    public void getLocation(Callback callback) {

        // The callback is stored before the activity check, so with no current activity nothing
        // launches and the callback is never invoked.
        mLocationCallback = callback;

        Activity currentActivity = getCurrentActivity();

        if (currentActivity != null) {
            Intent intent = new Intent(currentActivity, MapsActivity.class);

            // The picked coordinates come back through MainActivity.onActivityResult under this
            // request code.
            currentActivity.startActivityForResult(intent, REQUEST_LOCATION);
        }
    }
}
