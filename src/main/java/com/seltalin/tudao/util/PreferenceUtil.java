/*
 * Static helpers that read and write simple values in one private SharedPreferences file named
 * "mandou", opened from the application context on every call. Writes use commit, so each save is
 * finished on disk before the method returns.
 */
package com.seltalin.tudao.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.seltalin.tudao.base.TuDaoApplication;

public class PreferenceUtil {
    public static void saveBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing key reads as false.
     */
    public static Boolean getBoolean(String key) {
        return getSharedPreferences().getBoolean(key, false);
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key returns null.
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    public static String getString(String key, String defValue) {
        return getSharedPreferences().getString(key, defValue);
    }

    public static void saveInt(String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences sp = getSharedPreferences();
        // The contains check returns defValue for a missing key, so getInt(key) gives 0.
        return sp.contains(key) ? sp.getInt(key, defValue) : defValue;
    }

    public static void remove(String key) {
        getSharedPreferences().edit().remove(key).commit();
    }

    /**
     * Removes every key in the file, not only keys written through these helpers.
     */
    public static void clear() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.clear();
        editor.commit();
    }

    public static SharedPreferences getSharedPreferences() {
        return TuDaoApplication.getContext().getSharedPreferences("mandou", Context.MODE_PRIVATE);
    }
}
