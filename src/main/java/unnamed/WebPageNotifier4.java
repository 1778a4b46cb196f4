/*
 * Tracks three static readiness flags (web ready, page visible, network ready) and, each time a
 * setter runs while all three are true, sends a fixed message through
 * SceneAdSdk.notifyWebPageMessage. Every such setter call sends the message again.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecoder;

/**
 * Web页面就绪条件，全部满足后发送通知
 */
public class WebPageNotifier4 {

    private static boolean networkReady = false;
    private static boolean pageVisible = false;
    private static boolean webReady = false;

    public static void setWebReady(boolean webReady){
        WebPageNotifier4.webReady = webReady;
        notifyIfReady();
    }

    public static void setPageVisible(boolean isVisible){
        WebPageNotifier4.pageVisible = isVisible;
        notifyIfReady();
    }


    public static void setNetworkReady(boolean success) {
        WebPageNotifier4.networkReady = success;
        notifyIfReady();
    }

    /**
     * Clears network and visibility but leaves webReady as it is, so after a reset only those two
     * need to be set again.
     */
    public static void reset(){
        networkReady = false;
        pageVisible = false;
    }

    /**
     * 所有条件都满足时通知
     */
    public static void notifyIfReady() {
        if (pageVisible && networkReady && webReady) {
            SceneAdSdk.notifyWebPageMessage(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }
}
