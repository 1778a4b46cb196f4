// Stand-in for the keep-alive daemon's notification helper (not served): a plain notification for the daemon's foreground service.
package daemon.notification.compat.util;

import android.app.Notification;

public class NotificationProvider {

    public static Notification createNotification() {
        return new Notification();
    }
}
