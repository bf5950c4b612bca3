/*
 * Registers this module's three view managers with React Native and adds no native modules.
 */
package com.lanvizo.twiliovideo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

public class TwilioCallPackage implements ReactPackage {

    @Nonnull
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Nonnull
    @Override
    public List<ViewManager> createViewManagers(@Nonnull ReactApplicationContext reactContext) {
        // Each call builds new manager instances; React Native uses the manager names to match
        // them to JavaScript components.
        return Arrays.asList(new TwilioRoomViewManager(), new PreviewManager(), new RemoteViewManager());
    }
}
