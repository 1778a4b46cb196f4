/*
 * Registers a broadcast receiver for two actions filtered by one data scheme and forwards the name
 * taken from each matching broadcast to a listener. The data string is split on a separator; when
 * that yields exactly two parts the second is used, otherwise the whole string. The receiver is
 * returned even when context is null, in which case nothing is registered; the caller owns
 * unregistering it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecryptor;

/**
 * Description : 注册广播接收器，并把收到的data回调给监听者
 */
public class PackageReceiver {

    /**
     * 添加广播事件
     *
     * @param context  上下文
     * @param listener 事件监听
     * @return BroadcastReceiver
     */
    public static BroadcastReceiver registerReceiver(@Nullable final Context context, @Nullable final PackageListener listener) {
        // The analytics hook runs first on every broadcast received.
        BroadcastReceiver monitorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String uriData = intent.getDataString();
                String[] myUri = null;
                if (uriData != null && !uriData.isEmpty()) {
                    myUri = uriData.split(StringDecryptor.decode(""));
                }
                String packageName;
                // A data string with one separator gives the part after it; no separator or
                // several keep the full string, and a null data string yields null.
                if (myUri != null && myUri.length == 2) {
                    packageName = myUri[1];
                } else {
                    packageName = uriData;
                }
                // The first action maps to onPackageAdded and the second to onPackageRemoved; any
                // other action is ignored, and a null listener drops the event.
                if (StringDecryptor.decode("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onPackageAdded(packageName);
                    }
                } else if (StringDecryptor.decode("").equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onPackageRemoved(packageName);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decode(""));
        filter.addAction(StringDecryptor.decode(""));
        filter.addDataScheme(StringDecryptor.decode(""));
        if (context != null) {
            context.registerReceiver(monitorReceiver, filter);
        }
        return monitorReceiver;
    }

    /**
     * Callbacks run on the main thread, since registration passes no handler.
     */
    public interface PackageListener {
        void onPackageAdded(String packageName);

        void onPackageRemoved(String packageName);
    }
}
