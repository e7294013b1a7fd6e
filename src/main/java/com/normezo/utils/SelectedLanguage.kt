/*
 * Writes the code to preferences only when it is neither null nor empty; otherwise the stored
 * value stays untouched.
 */
package com.normezo.utils

import com.shawnlin.preferencesmanager.PreferencesManager

/**
 * Keeps [language] (a locale's Android code) as the app language the user chose ("ExtrasLanguage",
 * which app.utils.LocaleUtils.getLanguage reads back). An empty code keeps the earlier choice, as
 * the country dialog's submit does.
 */
fun saveSelectedLanguage(language: String?) {
    if (!language.isNullOrEmpty()) {
        PreferencesManager.putString("ExtrasLanguage", language)
    }
}
