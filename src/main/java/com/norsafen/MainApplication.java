/*
 * Application entry point. It creates the notification channel once at process start and supplies
 * the React packages, keeping the AppPackage instance in a field so that its module stays
 * reachable outside the bridge.
 */
package com.norsafen;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.lanvizo.twiliovideo.TwilioCallPackage;
import com.norsafen.app.AppPackage;
import com.norsafen.utils.NotificationUtil;
import com.taldavel.permission.PermissionPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application {

    /**
     * Kept so MainActivity can hand activity results to the AppModule this package created.
     */
    public final AppPackage appPackage = new AppPackage();

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationUtil.createNotificationChannel(this);
    }

    /**
     * The React packages whose modules and views JS uses.
     */
    public List<ReactPackage> getPackages() {
        // Builds new TwilioCallPackage and PermissionPackage objects on every call but always
        // returns the same appPackage.
        return Arrays.asList(new TwilioCallPackage(), appPackage, new PermissionPackage());
    }
}
