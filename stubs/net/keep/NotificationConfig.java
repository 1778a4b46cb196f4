// Stand-in for the keep-alive notification settings type net.keep.NotificationConfig (not served): no member is used.
package net.keep;

public class NotificationConfig {
}
