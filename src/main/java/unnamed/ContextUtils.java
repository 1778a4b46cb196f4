/*
 * Returns the application context, or the given context itself when getApplicationContext returns
 * null.
 */
package unnamed;

import android.content.Context;

public final class ContextUtils {

    private ContextUtils() {
    }

    public static Context getAppContext(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }
}
