/*
 * Reads and writes strings in the private "skolo" preferences file through the Application
 * instance, so it needs no Context. It works only after AppController.onCreate has set that
 * instance.
 */
package com.bb.skolo.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.bb.skolo.AppController;

/**
 * String values kept in the app's SharedPreferences, so they outlive a restart.
 */
public class PrefHelper {
    /**
     * The keys used with setString and getString, one per stored value.
     */
    public static final String KEY_USER = "user";
    public static final String KEY_STDID = "standard_id";
    public static final String KEY_STDNAME = "standard_name";
    public static final String KEY_STD_MEDIUMID = "medium_id";
    public static final String KEY_MEDIUMNAME = "medium_name";

    private static SharedPreferences preferences() {
        return AppController.getInstance().getSharedPreferences("skolo", Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getString right
        // after sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }
}
