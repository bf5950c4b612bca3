/* Stand-in for React Native (its JavaScript engine and native bridge cannot load on the JVM): only the members this app calls. */
package com.facebook.react.modules.i18nmanager;

import android.content.Context;

/** Keeps whether RTL layout is forced as the app's preference. */
public class I18nUtil {
    private static final String PREFS = "i18n";
    private static final String FORCE_RTL = "forceRTL";
    private static final I18nUtil instance = new I18nUtil();

    public static I18nUtil getInstance() {
        return instance;
    }

    public void forceRTL(Context context, boolean forceRTL) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(FORCE_RTL, forceRTL).apply();
    }

    public boolean isRTLForced(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(FORCE_RTL, false);
    }
}
