/* Stand-in for the navigation library's activity (it needs React Native's native bridge): a plain Activity. */
package com.reactnativenavigation;

import android.app.Activity;

public class NavigationActivity extends Activity {
}
