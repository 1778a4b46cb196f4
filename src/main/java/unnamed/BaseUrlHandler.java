/*
 * Adapts LaunchHandle's doLaunch to the abstract handleUrl, so subclasses implement only URL
 * handling and doLaunch returns its result.
 */
package unnamed;

import android.content.Context;

/**
 * 按跳转协议的 json 打开页面的处理者，不认识的协议交回（返回 false）
 */
public abstract class BaseUrlHandler extends LaunchHandle {

    @Override
    public boolean doLaunch(Context context, String url) {
        return handleUrl(context, url);
    }

    public abstract boolean handleUrl(Context context, String url);
}
