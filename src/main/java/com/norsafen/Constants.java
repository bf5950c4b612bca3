/*
 * Default language code and numeric id; MainActivity passes the code to LocaleHelper.
 */
package com.norsafen;

public interface Constants {
    String  DEFAULT_LANGUAGE = "en";
    int     DEFAULT_LANGUAGE_ID = 1;
}
