// Stand-in for MMKV (com.tencent:mmkv), whose native library cannot load on this host: the called members, kept in
// SharedPreferences; as in MMKV, a value of one type never breaks the read of another type under the same key.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {

    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapId) {
        if (appContext == null) {
            throw new IllegalStateException("MMKV.initialize() has not been called");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapId, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt("int_" + key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong("long_" + key, value).commit();
    }

    public long decodeLong(String key) {
        return prefs.getLong("long_" + key, 0L);
    }

    public String decodeString(String key, String defValue) {
        return prefs.getString("str_" + key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt("int_" + key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs.getString("str_" + key, defValue);
    }

    public MMKV putString(String key, String value) {
        prefs.edit().putString("str_" + key, value).apply();
        return this;
    }
}
