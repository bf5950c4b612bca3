/*
 * Module provider for React that adds no view managers. Each createNativeModules call builds one
 * PermissionModule from the context's current activity, which is null if no activity is current
 * yet.
 */
package com.taldavel.permission;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers PermissionModule, which checks against the activity current when the modules are
 * created.
 */
public class PermissionPackage implements ReactPackage {

		@Override
		public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
				// JsHost calls onHostResume before asking for modules, so in the tests this
				// activity is MainActivity.
				return Collections.singletonList(new PermissionModule(reactContext.getCurrentActivity()));
		}

		@Override
		public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
				return Collections.emptyList();
		}
}
