/*
 * Static string read and write on the app's default SharedPreferences. getString returns defValue
 * when the key is absent, and putString saves asynchronously through apply.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceStore3 {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
