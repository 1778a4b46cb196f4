/*
 * Process-wide singleton around one private SharedPreferences file that records string values by
 * key. getInstance uses double-checked locking on the volatile field, so only the first caller's
 * context is used. Only its application context is kept, so no activity is held.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.step_obraren.StringDecryptor;

/**
 * 插件文件名与其回调值的记录
 */
public class PreferenceStore {

    private static volatile PreferenceStore sInstance;

    private final SharedPreferences preferences;

    private PreferenceStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(StringDecryptor.decode(""), Context.MODE_PRIVATE);
    }

    public static PreferenceStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PreferenceStore.class) {
                if (sInstance == null) {
                    sInstance = new PreferenceStore(context);
                }
            }
        }
        return sInstance;
    }

    public void putValue(String key, String value) {
        // apply writes to disk asynchronously, and a later read in this process still sees the
        // value.
        preferences.edit().putString(key, value).apply();
    }
}
