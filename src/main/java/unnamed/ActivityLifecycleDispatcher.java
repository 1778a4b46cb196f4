package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.core.bus.BusUtils;
import com.obraren.tool.utils.AppStateUtils;
import com.obraren.tool.utils.SpUtils;
import com.obraren.tool.utils.XLogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleDispatcher {

    /**
     * 已启动的Activity个数的存储键
     */
    private static final String activityCountKey = StringDecryptor.decode("");
    private static final String booleanFlagKey = StringDecryptor.decode("");

    public interface ActivityListener {
        /**
         * created
         *
         * @param activity activity
         */
        void onCreated(Activity activity);

        void onStopped(Activity activity);

        void onFirstStart(Activity activity);

        void onActivityDestroyed(Activity activity);
    }

    private static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ActivityListener listener) {
        ActivityListener activityListener = null;
        for (ActivityListener l : listeners) {
            if (listener == l) {
                activityListener = l;
                break;
            }
        }
        if (activityListener != null) {
            listeners.remove(activityListener);
        }
    }

    private static void notifyCreated(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onCreated(activity);
            }
        }
    }

    static void dispatchCreated(Activity activity) {
        notifyCreated(activity);
    }

    private static void notifyStopped(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onStopped(activity);
            }
        }
    }


    private static void notifyFirstStart(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onFirstStart(activity);
            }
        }
    }

    private static void notifyDestroyed(Activity activity) {
        for (ActivityListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    public static void register(Application application) {

        //每次启动时清空Activity计数
        if (application.getPackageName().equals(com.obraren.tool.utils.ProcessUtils.getCurrentProcessName())) {
            com.obraren.tool.utils.SpUtils.putInt(activityCountKey, 0);
            com.obraren.tool.utils.SpUtils.putBoolean(booleanFlagKey, false);
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityLifecycleDispatcher.dispatchCreated(activity);
                BusUtils.post(StringDecryptor.decode(""), 1);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                SwitchConfig.setLogEnabled(true);
                XLogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode("") + activity.getClass().getCanonicalName());
                BusUtils.post(StringDecryptor.decode(""), 2);

                int count = SpUtils.getInt(StringDecryptor.decode(""), 0);
                SpUtils.putInt(StringDecryptor.decode(""), ++count);

                if (SpUtils.getInt(StringDecryptor.decode(""), 0) == 1) {
                    AppStateUtils.setForeground(true);
                }

                //从后台返回前台时，发送回调
                if (SpUtils.getBoolean(StringDecryptor.decode(""), false)) {
                    com.obraren.tool.utils.XLogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    SpUtils.putBoolean(StringDecryptor.decode(""), false);

                    notifyFirstStart(activity);

                    BusUtils.post(StringDecryptor.decode(""), 11);
                }
            }


            @Override
            public void onActivityResumed(Activity activity) {
                XLogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode("") + activity.getClass().getCanonicalName());
                BusUtils.post(StringDecryptor.decode(""), 3);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                XLogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode("") + activity.getClass().getCanonicalName());
                BusUtils.post(StringDecryptor.decode(""), 4);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                XLogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode("") + activity.getClass().getCanonicalName());
                BusUtils.post(StringDecryptor.decode(""), 5);

                // 目前用于实现程序切换到后台逻辑。
                int startCount = SpUtils.getInt(StringDecryptor.decode(""), 0);
                --startCount;
                SpUtils.putInt(StringDecryptor.decode(""), startCount);
                boolean background = startCount == 0 && !activity.isChangingConfigurations();
                SpUtils.putBoolean(StringDecryptor.decode(""), background);

                if (background) {
                    XLogUtils.d(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    notifyStopped(activity);
                    AppStateUtils.setForeground(false);

                    BusUtils.post(StringDecryptor.decode(""), 12);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                notifyDestroyed(activity);
                BusUtils.post(StringDecryptor.decode(""), 6);
            }
        });
    }
}
