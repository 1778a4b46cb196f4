// Stand-in for the key-value store of the outside-app component com.alpha.io (not served; MMKV-based): the called members, kept in SharedPreferences.
package com.alpha.io.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SoMMKVUtils {

    private static final SoMMKVUtils INSTANCE = new SoMMKVUtils();

    private SharedPreferences prefs;

    public static SoMMKVUtils get() {
        return INSTANCE;
    }

    public void init(Application application) {
        prefs = application.getSharedPreferences("so_mmkv", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
