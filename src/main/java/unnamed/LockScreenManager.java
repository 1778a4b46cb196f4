/*
 * Static facade for the lock-screen component. init stores the app key and initializes the
 * service, setEnabled and setListener pass settings to it, and the key, context and listener stay
 * in package-visible fields for other code.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.didi.union.IComponentService;
import com.didi.union.LAListener;

/**
 * 锁屏组件的入口：把设置交给锁屏组件服务，锁屏组件不在时为 ComponentServiceStub
 */
public class LockScreenManager {

    /**
     * One stub-backed service instance is created with the class and used for every call.
     */
    private static final IComponentService service = new ComponentServiceStub();

    static String appKey;
    static Context appContext;
    static LAListener listener;

    public static void init(Application application, String key) {
        appKey = key;
        service.init(application);
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setEnabled(boolean enabled) {
        service.setLAEnabled(enabled);
    }

    public static void setListener(LAListener laListener) {
        listener = laListener;
        service.setLock(laListener);
    }
}
