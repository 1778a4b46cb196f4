// Stand-in for the keep-alive daemon's settings daemon.DaemonConfig (not served): the id of the daemon's foreground notification, 0 where the host sets none.
package daemon;

public class DaemonConfig {

    public int notificationId;

    public static class Holder {

        public static DaemonConfig instance = new DaemonConfig();
    }
}
