/*
 * Receives start commands from home-screen widget clicks. It reads the click type from the intent
 * extras and routes 1x1 and 3x1 clicks to handlers that record a statistics event and write a
 * debug log. A Handler message with what 1 drives a refresh loop: each time it is handled, it
 * updates all widgets and re-posts itself 3000 ms later. onDestroy removes that message to end the
 * loop.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

public class AppWidgetUpdateService extends Service {
    public static final String EXTRA_TYPE = SceneStringResolver.resolve("");
    /**
     * 桌面窗口活动联动activity时，启动的目标Activity的名称
     */
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = SceneStringResolver.resolve("");
    /**
     * 是否要加载默认的启动Activity
     */
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = SceneStringResolver.resolve("");


    public static final String TYPE_3X1_CLICK = SceneStringResolver.resolve("");
    public static final String TYPE_1X1_CLICK = SceneStringResolver.resolve("");


    /**
     * Created with no explicit Looper, so it binds to the looper of the thread that builds the
     * service instance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                NewAppWidget.updateAllWidgets(AppWidgetUpdateService.this);
                // Re-posting from inside the handler keeps the refresh going every 3 s until the
                // message is removed.
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

    private void handleClick1x1(@Nullable String targetActivityFullName, boolean startDefaultLaunchActivity) {
        StatisticsManager.getInstance(this).trackEvent(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.resolve(""));
    }

    private void handleClick3x1(String targetActivityFullName, boolean startDefaultLaunchActivity) {
        StatisticsManager.getInstance(this).trackEvent(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        Logger.logDebug(NewAppWidget.TAG, SceneStringResolver.resolve(""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logi(NewAppWidget.TAG, SceneStringResolver.resolve(""));
        // Without this, the pending message would keep refreshing widgets after the service is
        // destroyed.
        handler.removeMessages(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);

        LogUtils.logi(NewAppWidget.TAG, SceneStringResolver.resolve(""));
        // a sticky restart delivers a null intent
        Bundle bundle = intent != null ? intent.getExtras() : null;
        // With no extras, only the log line runs. A type matching neither constant is ignored.
        if (bundle != null) {

            String type = bundle.getString(EXTRA_TYPE);
            String targetActivityFullName = bundle.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            // False when the extra is absent.
            boolean startDefaultLaunchActivity = bundle.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);
            if (TYPE_1X1_CLICK.equals(type)) {
                handleClick1x1(targetActivityFullName, startDefaultLaunchActivity);
            } else if (TYPE_3X1_CLICK.equals(type)) {
                handleClick3x1(targetActivityFullName, startDefaultLaunchActivity);
            }
        }
        // Keeps the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start commands.
        return null;
    }


}
