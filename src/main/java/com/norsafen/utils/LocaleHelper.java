/*
 * Applies an app language to a Context. onAttach reads the saved language, falling back to a
 * default, and passes it to setLocale. setLocale changes both the JVM default locale and the given
 * context's resources, and returns a context built from the same configuration.
 */
package com.norsafen.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    /**
     * Returns the context in the language PrefUtil saved, or in defaultLanguage when none is saved.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        return setLocale(context, PrefUtil.getInstance(context).getLanguage(defaultLanguage));
    }

    /**
     * Switches the context's resources, and the default locale, to the language; the returned
     * context has it too.
     */
    public static Context setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        // Copies the current configuration so that only the locale changes.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
