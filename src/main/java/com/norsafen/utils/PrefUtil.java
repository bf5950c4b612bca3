/*
 * Stores the chosen language, both as a string and as a numeric id, in one private
 * SharedPreferences file reached through a single shared instance.
 */
package com.norsafen.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    private static final String PREF_KEY_LANGUAGE = "pref_language";
    private static final String PREF_KEY_LANGUAGE_ID = "pref_language_id";

    /**
     * Created on the first getInstance call and reused afterwards, so contexts passed to later
     * calls are ignored.
     */
    private static PrefUtil prefUtil;

    private SharedPreferences sharedPref;
    private PrefUtil(Context c) {
        sharedPref = c.getSharedPreferences( "wiki_care_provider", Context.MODE_PRIVATE);
    }

    public static PrefUtil getInstance(Context c) {
        if (prefUtil == null) {
            prefUtil = new PrefUtil(c);
        }

        return prefUtil;
    }

    public void setLanguageId(int languageId) {
        // apply writes to disk in the background, but getLanguageId sees the new value at once.
        sharedPref.edit().putInt(PREF_KEY_LANGUAGE_ID, languageId).apply();
    }

    /**
     * Returns defaultId when no id has been stored yet.
     */
    public int getLanguageId(int defaultId) {
        return sharedPref.getInt(PREF_KEY_LANGUAGE_ID, defaultId);
    }

    public void setLanguage(String language) {
        sharedPref.edit().putString(PREF_KEY_LANGUAGE, language).apply();
    }

    public String getLanguage(String defaultString) {
        return sharedPref.getString(PREF_KEY_LANGUAGE, defaultString);
    }
}
