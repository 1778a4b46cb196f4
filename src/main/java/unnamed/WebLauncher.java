/*
 * Starts the SDK's common web activity with a title, a full-screen flag and a URL, each passed as
 * an intent extra under a hidden key.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 在 SDK 的网页容器里打开应用的网页
 */
public class WebLauncher {

    public static void openUrl(Context context, String url, boolean fullScreen, String title) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(StringDecryptor.decode(""), title);
        intent.putExtra(StringDecryptor.decode(""), fullScreen);
        intent.putExtra(StringDecryptor.decode(""), url);
        // Starting an activity from a non-Activity context, such as the application, requires
        // `FLAG_ACTIVITY_NEW_TASK`.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AppUtils.startActivitySafely(context, intent);
    }
}
