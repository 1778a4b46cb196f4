/*
 * Opens the statistics library's private SharedPreferences, each file name prefixed with stats_,
 * and remembers the application context in appContext.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 统计库的 SharedPreferences
 */
final class PreferencesHelper {

    static Context appContext;

    private PreferencesHelper() {
    }

    static SharedPreferences getPreferences(Context context, String name) {
        // A null context yields null, and appContext is left unchanged.
        if (context == null) {
            return null;
        }
        appContext = context.getApplicationContext();
        return context.getSharedPreferences("stats_" + name, Context.MODE_PRIVATE);
    }
}
