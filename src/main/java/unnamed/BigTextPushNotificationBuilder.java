/*
 * Overrides applyBigText so push notifications get an expandable big-text style, built from the
 * message title and the expandable text of its notification style.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

public class BigTextPushNotificationBuilder extends BasePushNotificationBuilder {

    public BigTextPushNotificationBuilder(Context context, PushNotificationBuilder builder) {
        super(context, builder);
    }

    @Override
    protected void applyBigText(Notification.Builder builder, MessageV3 messageV3) {
        // The style is set only when MinSdkChecker reports notification-builder support; otherwise
        // the builder is left unchanged.
        if (MinSdkChecker.isSupportNotificationBuild()) {
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(messageV3.getTitle());
            bigTextStyle.bigText(messageV3.getmNotificationStyle().getExpandableText());
            builder.setStyle(bigTextStyle);
        }
    }

}
