/*
 * Supplies AppModule to React and adds no views. The last module created is kept in a public
 * field, so code outside the bridge can reach the live module.
 */
package com.norsafen.app;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Registers AppModule ("AppUtil"), whose constructor only this package can call.
 */
public class AppPackage implements ReactPackage {

    /**
     * The module last created, whose mLocationCallback the location result reaches.
     */
    public AppModule appModule;

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // Each call replaces appModule, so after the modules are created again the field points at
        // the newest module.
        appModule = new AppModule(reactContext);
        return Collections.singletonList(appModule);
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
