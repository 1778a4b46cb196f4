/*
 * Promotes a service to the foreground with a notification from NotificationProvider and an id
 * from DaemonConfig, falling back to id 88.
 */
package unnamed;

import daemon.DaemonConfig;
import daemon.notification.compat.util.NotificationProvider;

import android.app.Notification;
import android.app.Service;

/**
 * @description: 显示前台通知
 **/
public class ForegroundNotifier {

    public static String syncChannelId = "com.quavafen.daemon.sync002";
    /**
     * Overwritten on every call with the latest created notification, which may be null.
     */
    public static Notification foregroundNotification;
    public static String syncPackageName = "com.quavafen.daemon.sync002";
    public static String syncTitle = "账号同步V3";

    /**
     * 设置前台进程
     */
    public static void startDaemonForeground(Service service, int startId) {
        try {
            foregroundNotification = NotificationProvider.createNotification();
            if (foregroundNotification != null) {
                int notificationId = DaemonConfig.Holder.instance.notificationId;
                // 未配置通知id时使用默认值
                if (notificationId == 0) {
                    notificationId = 88;
                }
                // Skipped when no notification was created; any exception is swallowed, so the
                // service can stay in the background without notice.
                service.startForeground(notificationId, foregroundNotification);
            }
        } catch (Exception e) {
        }
    }
}
