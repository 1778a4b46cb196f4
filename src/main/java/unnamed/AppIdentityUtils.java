/*
 * Static shortcuts that get the AppIdentityStore instance for the given context and forward each
 * call to it, returning the store's result unchanged.
 */
package unnamed;

import android.content.Context;

public class AppIdentityUtils {
    public static String getMainId(Context context) {
        return AppIdentityStore.getInstance(context).getMainId();
    }

    /**
     * The key is passed through untouched, so what a missing key returns is decided by the store.
     */
    public static String getStoredValue(Context context, String key) {
        return AppIdentityStore.getInstance(context).getStoredValue(key);
    }

    public static String getSecondaryId(Context context) {
        return AppIdentityStore.getInstance(context).getSecondaryId();
    }

    public static String getStringValue(Context context, String key) {
        return AppIdentityStore.getInstance(context).getStringValue(key);
    }

    public static boolean isFlagSet(Context context) {
        return AppIdentityStore.getInstance(context).isFlagSet();
    }
}
