/*
 * Initializes the utilcode Utils library with the application reached from any context. Nothing
 * happens when the application context is not an Application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 把应用交给广告源使用的工具库
 */
public final class ContextBinder {

    private ContextBinder() {
    }

    public static void bind(Context context) {
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            Utils.init((Application) app);
        }
    }
}
