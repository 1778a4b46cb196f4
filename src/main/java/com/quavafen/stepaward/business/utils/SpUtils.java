package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences：put 之后 save 才写入
 */
public class SpUtils {
    private static final String PREFS_NAME = "stepaward_prefs";
    private static volatile SpUtils sInstance;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SpUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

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
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        edit().putInt(key, value);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        edit().putString(key, value);
    }
}
