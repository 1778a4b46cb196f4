/*
 * Wraps one private SharedPreferences file opened through the application context and prefixes
 * each key with its type. Because of that prefix, one name can hold a boolean, an int, a long and
 * a string at the same time. Writes use apply, so they reach disk asynchronously but are visible
 * to later reads right away.
 */
package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装；每种类型的值各用自己的键，同名的键不会互相覆盖
 */
public class SharePrefenceUtils {

    private final SharedPreferences mSharedPreferences;

    public SharePrefenceUtils(Context context, String name) {
        // The application context keeps no Activity alive through this object; a null context
        // throws NullPointerException.
        mSharedPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean("bool_" + key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSharedPreferences.getBoolean("bool_" + key, defValue);
    }

    public void putInt(String key, int value) {
        mSharedPreferences.edit().putInt("int_" + key, value).apply();
    }

    /**
     * A missing key reads as 0, as in getLong, so a stored 0 cannot be told apart from no value.
     */
    public int getInt(String key) {
        return mSharedPreferences.getInt("int_" + key, 0);
    }

    public void putLong(String key, long value) {
        mSharedPreferences.edit().putLong("long_" + key, value).apply();
    }

    public long getLong(String key) {
        return mSharedPreferences.getLong("long_" + key, 0);
    }

    public void putString(String key, String value) {
        mSharedPreferences.edit().putString("str_" + key, value).apply();
    }

    /**
     * Reads "str_" plus the key, so getString("a") looks up "str_a"; returns null when no string
     * is stored.
     */
    public String getString(String key) {
        return mSharedPreferences.getString("str_" + key, null);
    }

    /**
     * Clears all four typed variants in one edit, so a name stored under several types is removed
     * completely.
     */
    public void remove(String key) {
        mSharedPreferences.edit().remove("bool_" + key).remove("int_" + key).remove("long_" + key)
                .remove("str_" + key).apply();
    }
}
