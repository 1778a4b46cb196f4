/*
 * Wraps one private SharedPreferences file in a lazily created singleton. Puts gather in one
 * shared Editor opened on first use. Nothing is stored, or visible to gets, until save applies the
 * editor and drops it, so the next put opens a new one. Each type adds its own key prefix, so
 * putInt("a") and putString("a") keep separate values.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences：put 之后 save 才写入；每种类型的值各用自己的键，同名的键不会互相覆盖
 */
public class SpUtils {
    private static final String PREFS_NAME = "stepaward_prefs";
    private static volatile SpUtils sInstance;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SpUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is used, and
     * only its application context is kept.
     */
    public static SpUtils getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SpUtils.class) {
                if (sInstance == null) {
                    sInstance = new SpUtils(context);
                }
            }
        }
        return sInstance;
    }

    private synchronized SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public synchronized void save() {
        if (editor != null) {
            editor.apply();
            editor = null;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean("bool_" + key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean("bool_" + key, value);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt("int_" + key, defValue);
    }

    public void putInt(String key, int value) {
        edit().putInt("int_" + key, value);
    }

    public String getString(String key, String defValue) {
        return prefs.getString("str_" + key, defValue);
    }

    public void putString(String key, String value) {
        edit().putString("str_" + key, value);
    }
}
