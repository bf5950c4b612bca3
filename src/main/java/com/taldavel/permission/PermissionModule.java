/*
 * React Native module registered as "Permission". It exposes four Android permission names as
 * constants and checks whether the app holds one of them. hasPermission answers through the
 * callback in error-first form: null and the check result on success, or the exception message and
 * PERMISSION_DENIED on failure. It only checks permissions and never requests them.
 */
package com.taldavel.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactMethod;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class PermissionModule extends BaseJavaModule {

		private static final String REACT_CLASS = "Permission";
		private static final String READ_CONTACTS = "READ_CONTACTS";
		private static final String ACCESS_FINE_LOCATION = "ACCESS_FINE_LOCATION";
		private static final String ACCESS_COARSE_LOCATION = "ACCESS_COARSE_LOCATION";
		private static final String READ_CALL_LOG = "READ_CALL_LOG";
		/**
		 * The Activity given to the constructor serves as the context for every permission check.
		 */
		private Activity activity;

		public PermissionModule(Activity activity) {
				this.activity = activity;
		}

		@Override
		public String getName() {
				return REACT_CLASS;
		}

		@Override
		public @Nullable
		Map<String, Object> getConstants() {
				// Keys are short names and values are full manifest strings, so READ_CONTACTS maps
				// to "android.permission.READ_CONTACTS".
				final Map<String, Object> constants = new HashMap<>();
				constants.put(READ_CONTACTS, Manifest.permission.READ_CONTACTS);
				constants.put(ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
				constants.put(ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
				constants.put(READ_CALL_LOG, Manifest.permission.READ_CALL_LOG);
				return constants;
		}

		@ReactMethod
		public void hasPermission(String permission, Callback callback) {
				try {
						// result is PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
						int result = ContextCompat.checkSelfPermission(activity, permission);
						if (callback != null) {
								callback.invoke(null, result);
						}
				} catch (IllegalArgumentException e) {
						// checkSelfPermission throws IllegalArgumentException for a null
						// permission, and that case is reported as denied together with the
						// message.
						if (callback != null) callback.invoke(e.getMessage(), PackageManager.PERMISSION_DENIED);
				}
		}

}
