/*
 * Base class for URL launch handlers: subclasses implement doLaunch for a context and URL and
 * return a boolean result.
 */
package unnamed;

import android.content.Context;

/**
 * 跳转协议的处理者
 */
public abstract class LaunchHandle {

    public abstract boolean doLaunch(Context context, String url);
}
