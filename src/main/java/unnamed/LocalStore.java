/*
 * Writes boolean switches to a private preferences file whose name is decoded on each call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 网页存在本地的开关
 */
public class LocalStore {

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        // apply writes to disk asynchronously, but reads through the same preferences see the new
        // value immediately.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
