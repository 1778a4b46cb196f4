/*
 * Keeps two readiness flags, one for the SDK and one for the page, in static fields. It sends a
 * message through SceneAdSdk whenever either setter runs while the other flag is already true,
 * even when the value passed in is false.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 网页消息处理类
 */
public class WebPageMessenger {
    private static boolean sdkReady;

    private static boolean pageReady;

    public static void setSdkReady(boolean ready) {
        sdkReady = ready;
        if (pageReady) {
            SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }

    /**
     * Clears both flags, so no message is sent until both sides report ready again.
     */
    public static void reset() {
        pageReady = false;
        sdkReady = false;
    }

    public static void setPageReady(boolean ready) {
        pageReady = ready;
        if (sdkReady) {
            SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), StringDecryptor.decode(""));
        }
    }
}
