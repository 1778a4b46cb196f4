/*
 * Process-wide crash handler used through getInstance. Callers configure it with the setters, then
 * call start to install it as the default uncaught-exception handler; start saves the handler it
 * replaces. On a crash, it logs the crash, posts a report when a context is set, optionally shows
 * a notification, and forwards the crash to the saved handler if there is one. stop puts the saved
 * handler back.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.statistics.CrashReportConfig;

/**
 * 崩溃报告：开始后接管未捕获异常，把崩溃发到报告地址（通知方式时再发一条通知）后交还给原来的处理者
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashReporter";
    /**
     * Created eagerly; every caller shares this one instance and its settings.
     */
    private static final CrashReporter instance = new CrashReporter();

    private Uri reportUri;
    private ReportingInteractionMode interactionMode;
    private Bundle notificationBundle;
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    public static CrashReporter getInstance() {
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationBundle(Bundle notificationBundle) {
        this.notificationBundle = notificationBundle;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void start() {
        // Repeated start calls are ignored, so previousHandler is never overwritten with this
        // reporter itself, which would make forwarding call back into it.
        if (started) {
            return;
        }
        started = true;
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        CrashReportHelper.log(TAG, (context == null ? "" : context.getPackageName()) + " " + interactionMode
                + " " + reportUri + "\n" + Log.getStackTraceString(throwable));
        try {
            // Without a context, neither the report nor the notification is sent; only the log
            // line is written.
            if (context != null) {
                sendReport(throwable);
                if (interactionMode == ReportingInteractionMode.NOTIFICATION && notificationBundle != null) {
                    notifyCrash();
                }
            }
        } finally {
            // Runs in finally, so the previous handler still receives the crash even if sending
            // the report or notification throws.
            if (previousHandler != null) {
                previousHandler.uncaughtException(thread, throwable);
            }
        }
    }

    private void sendReport(Throwable throwable) {
        // An unset reportUri becomes the string "null". The POST is enqueued with no callback and
        // carries the package name, the time in milliseconds and the stack trace.
        RequestFactory.post(String.valueOf(reportUri))
                .addParam("package", context.getPackageName())
                .addParam("time", System.currentTimeMillis())
                .addParam("stackTrace", Log.getStackTraceString(throwable))
                .execute(null);
    }

    private void notifyCrash() {
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Each bundle key must map to a resource id. A missing key gives 0, and getText(0) throws
        // Resources.NotFoundException.
        CharSequence title = context.getText(notificationBundle.getInt(CrashReportConfig.titleKey));
        // The channel id and notification tag are both TAG, with notification id 0, so a later
        // crash notification replaces the earlier one; the channel is named after the title.
        manager.createNotificationChannel(new NotificationChannelCompat.Builder(TAG,
                NotificationManagerCompat.IMPORTANCE_DEFAULT).setName(title).build());
        manager.notify(TAG, 0, new NotificationCompat.Builder(context, TAG)
                .setSmallIcon(notificationBundle.getInt(CrashReportConfig.iconKey))
                .setTicker(context.getText(notificationBundle.getInt(CrashReportConfig.tickerTextKey)))
                .setContentTitle(title)
                .setContentText(context.getText(notificationBundle.getInt(CrashReportConfig.textKey)))
                .build());
    }
}
