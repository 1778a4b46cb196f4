/*
 * Defines a no-flag constant; loading the class builds a 32-capacity concurrent map and a
 * main-thread Handler, neither stored in a field.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 类加载时创建一个映射表和一个主线程 {@link Handler}。
 */
public final class MainHandlerHolder {

    /** 运行时传递标识：无额外标识 */
    public static final int FLAG_NONE = 0;

    static {
        new ConcurrentHashMap<>(32);
        new Handler(Looper.getMainLooper());
    }
}
