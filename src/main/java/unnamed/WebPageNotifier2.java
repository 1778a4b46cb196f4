/*
 * Sends a single web page message to SceneAdSdk once the page is visible and its data is ready, in
 * either order; the notified flag blocks repeats until reset clears all three flags.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecryptor;

public class WebPageNotifier2 {

    private static boolean pageVisible ;
    private static boolean dataReady;
    private static boolean notified;

    public static void setPageVisible(boolean visible) {
        pageVisible = visible;
        // Either setter may be the one that completes the pair, so both run the same check.
        if (pageVisible && dataReady && ! notified) {
            SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), "");
            notified = true;
        }
    }

    public static void reset() {
        pageVisible = dataReady = notified = false;
    }

    public static void setDataReady(boolean dataReady) {
        WebPageNotifier2.dataReady = dataReady;
        if (pageVisible && dataReady && ! notified) {
            SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), "");
            notified = true;
        }
    }
}
