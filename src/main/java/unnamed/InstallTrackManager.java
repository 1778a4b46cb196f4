/*
 * Singleton that reports an app install as a statistics event, with the package name stored under
 * a decoded property key.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecryptor;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报应用安装
 */
public class InstallTrackManager {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile InstallTrackManager instance;
    private final Context appContext;

    private InstallTrackManager(Context context) {
        // Keeps only the application context, so the long-lived singleton does not hold the
        // caller's context.
        appContext = context.getApplicationContext();
    }

    public static InstallTrackManager getInstance(Context context) {
        if (instance == null) {
            synchronized (InstallTrackManager.class) {
                if (instance == null) {
                    instance = new InstallTrackManager(context);
                }
            }
        }
        return instance;
    }

    public void trackInstall(String packageName) {
        // Null or empty names are ignored and nothing is sent.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put(StringDecryptor.decode(""), packageName);
        StatisticsManager.getInstance(appContext).trackEvent(StringDecryptor.decode(""), properties);
    }
}
