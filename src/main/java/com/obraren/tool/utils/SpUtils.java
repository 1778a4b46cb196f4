/*
 * Wraps the app's default SharedPreferences, fetched anew on each call, and prefixes every key
 * with its value type so each type has its own key space. Readers fall back to a default, which is
 * 0, 0L or an empty string when none is given. Writers use apply(), so the disk write happens in
 * the background.
 */
package com.obraren.tool.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obraren.tool.bucket.ToolBootstrap;

/**
 * 工具模块的键值存储；每种类型的值各占一个键空间，同名的整数和开关互不覆盖
 */
public class SpUtils {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ToolBootstrap.getApplication());
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Same result as getInt(key, defValue); both overloads read the same int_ key.
     */
    public static int getIntOrDefault(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        // Example: getInt("count") reads int_count, while putBoolean("count", true) writes
        // bool_count, so both values coexist.
        return prefs().getInt("int_" + key, defValue);
    }

    public static void putInt(String key, int value) {
        // apply() updates the in-memory map at once, so a following getInt already sees the value
        // even before it reaches disk.
        prefs().edit().putInt("int_" + key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean("bool_" + key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean("bool_" + key, value).apply();
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong("long_" + key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong("long_" + key, value).apply();
    }

    /**
     * An unset key yields an empty string here, not null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString("str_" + key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString("str_" + key, value).apply();
    }
}
