package com.zalrivel.POPTrackerInstaller.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file: the login, the labels, the cached lists and the outbox badge. A
 * missing string reads as "".
 */
public class Preferences {

    /**
     * Renaming this file starts every install with empty preferences, the login included.
     */
    private static final String PREF_NAME = "POPTrackerInstaller";
    private final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply stores the value in memory at once and writes to disk in the background, so a read
        // right after sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Throws ClassCastException if the key holds a value of another type; the same holds for
     * getBoolean.
     */
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    /**
     * The listener is told of every change; the preferences hold it weakly, so the caller keeps it.
     */
    public void registerOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void clear() {
        // Removes every key, including the login and the cached lists.
        sharedPreferences.edit().clear().apply();
    }
}
