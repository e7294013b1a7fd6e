/*
 * Stand-in for com.shawnlin.preferencesmanager.PreferencesManager (the PreferencesManager library,
 * not served by the registry): one SharedPreferences file, named by setName and opened by init,
 * read and written through static methods; objects are kept as their Gson JSON.
 */
package com.shawnlin.preferencesmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class PreferencesManager {

    private static SharedPreferences sharedPreferences;
    private static final Gson gson = new Gson();

    private final Context context;
    private String name;

    public PreferencesManager(Context context) {
        this.context = context;
    }

    public PreferencesManager setName(String name) {
        this.name = name;
        return this;
    }

    /** Opens the preferences file; without a name it is named after the package. */
    public void init() {
        if (TextUtils.isEmpty(name)) {
            name = context.getPackageName();
        }
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences preferences() {
        if (sharedPreferences == null) {
            throw new IllegalStateException("PreferencesManager is not initialized: call init() first.");
        }
        return sharedPreferences;
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    /** The object stored under the key, or null when there is none. */
    public static <T> T getObject(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    public static void putObject(String key, Object value) {
        preferences().edit().putString(key, gson.toJson(value)).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
