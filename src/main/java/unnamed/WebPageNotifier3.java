/*
 * Sends messages to the web page through SceneAdSdk, gated by a static enabled flag, and relays
 * setup and resume signals to one registered Listener. notifyVisibility and notifyReset send only
 * while enabled, while notifyEvent always sends. State is static and shared by all callers, so the
 * last setListener wins.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageNotifier3 {

    /**
     * Single static slot; setting a new listener replaces the old one.
     */
    private static Listener listener;
    /**
     * Starts false, so visibility and reset messages are suppressed until setEnabled(true).
     */
    private static boolean enabled;

    /**
     * 页面是否可见
     */
    public static void notifyVisibility(boolean visible) {
        if (enabled) {
            JSONObject json = new JSONObject();
            try {
                // A JSON failure is printed and the message is not sent.
                json.put(StringDecryptor.decode(""), visible);
                SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""),
                        json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls listener.init() on every call, including when turning the flag off, so a listener set
     * afterwards misses this call.
     */
    @SuppressWarnings("WeakerAccess")
    public static void setEnabled(boolean enabled) {
        WebPageNotifier3.enabled = enabled;
        if (listener != null) {
            listener.init();
        }
    }

    public static void setListener(Listener listener) {
        WebPageNotifier3.listener = listener;
    }

    public static void notifyResume() {
        if (listener != null) {
            listener.onResume();
        }
    }

    public interface Listener {
        void onResume();

        void init();
    }

    /**
     * Clears the flag only; unlike setEnabled it does not call listener.init().
     */
    @SuppressWarnings("unused")
    public static void disable() {
        WebPageNotifier3.enabled = false;
    }

    /**
     * 向H5通知事件
     */
    public static void notifyEvent(String eventId, String stage_id, String category_id) {
        // Sent whether or not enabled is set.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), eventId);
            json.put(StringDecryptor.decode(""), stage_id);
            json.put(StringDecryptor.decode(""), category_id);
            SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 向H5发送空消息
     */
    public static void notifyReset() {
        // Sends an empty body instead of JSON.
        if (enabled) {
            SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), "");
        }
    }
}
