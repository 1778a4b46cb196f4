/*
 * Opens a page from a launch string. The JSON handlers get the first try, then HandleDoLaunch2,
 * and a warning with the string is logged if neither takes it. buildLaunchUrl and openUrl build
 * such strings from resolver fragments.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.JsonIntentHandler;
import unnamed.LaunchActivityHandler;
import unnamed.LaunchHandle;
import unnamed.SceneAdUriHandler;
import unnamed.SignFuliUriHandler;

/**
 * SDK 页面跳转入口, 按跳转协议打开页面
 */
public class AdLauncher {

    /**
     * 跳转协议为 json 时的处理者，依次尝试；都不认识时按网页地址打开
     */
    private static final LaunchHandle[] JSON_HANDLERS = {
            new JsonIntentHandler(), new LaunchActivityHandler(), new SceneAdUriHandler(), new SignFuliUriHandler()
    };

    public static void launch(Context context, String launchUrl) {
        // A null context or an empty string does nothing and logs nothing.
        if (context == null || TextUtils.isEmpty(launchUrl)) {
            return;
        }
        for (LaunchHandle handle : JSON_HANDLERS) {
            // The first handler that returns true ends the loop; later handlers never see the
            // string.
            if (handle.doLaunch(context, launchUrl)) {
                return;
            }
        }
        // Reached only when every handler declined.
        if (!HandleDoLaunch2.launch(context, launchUrl)) {
            LogUtils.logw(null, SceneStringResolver.resolve("") + launchUrl);
        }
    }

    public static String buildLaunchUrl(String type, String param) {
        // Joins type and param between three resolver fragments; neither argument is escaped or
        // checked.
        return SceneStringResolver.resolve("") + type + SceneStringResolver.resolve("") + param + SceneStringResolver.resolve("");
    }

    public static void openUrl(Context context, String url) {
        // Wraps the URL and sends it through launch, so the usual handler order applies.
        launch(context, SceneStringResolver.resolve("") + url + SceneStringResolver.resolve(""));
    }
}
