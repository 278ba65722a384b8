/*
 * Thin static wrappers that read and write boolean and int values in the app's default
 * SharedPreferences. A read returns the given default when the key is absent.
 */
package com.syneno.valentineday.valentinedayphotoframe.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class PrefUtils {

    public static void setPref(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk later, so a getPref called straight
        // after already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getPref(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setIntPref(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static int getIntPref(Context context, String key, int defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defValue);
    }
}
