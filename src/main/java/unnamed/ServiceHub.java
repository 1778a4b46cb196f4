/*
 * Process-wide one-shot hand-off: a caller posts a close action or registers a JS interface name
 * and class, and the next web page that asks takes it. Each getter returns the pending value and
 * clears it, so a second read gets null. A newer post or register replaces an unread one. All
 * methods lock on the single instance.
 */
package unnamed;

import android.util.Pair;

/**
 * 交给下一个打开的网页的东西：额外的 JS 接口（名字与类）和网页关闭时要做的事，各用一次
 */
public class ServiceHub {

    private static final ServiceHub INSTANCE = new ServiceHub();

    private Pair<String, Class<?>> customWebInterface;
    private Runnable closeAction;

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    public synchronized void post(Runnable action) {
        closeAction = action;
    }

    public synchronized void register(String name, Class<?> webInterfaceClass) {
        customWebInterface = new Pair<>(name, webInterfaceClass);
    }

    public synchronized Pair<String, Class<?>> getCustomWebInterface() {
        Pair<String, Class<?>> result = customWebInterface;
        customWebInterface = null;
        return result;
    }

    public synchronized WebCloseListener getCloseListener() {
        final Runnable action = closeAction;
        closeAction = null;
        if (action == null) {
            return null;
        }
        // The listener wraps the taken action, so later posts do not change what it runs.
        return action::run;
    }
}
