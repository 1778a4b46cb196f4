/*
 * Sends status, progress, flag and count-with-time messages to web pages through
 * SceneAdSdk.notifyWebPageMessage, each as a small JSON object. A static enabled flag, false until
 * enable is called, gates every public sender except sendStatusCode, which always sends.
 * sendProgress also marks the notifier as initialized, and sendTimedValue sends nothing until that
 * has happened. enable stores the flag and then runs any registered initializer.
 */
package unnamed;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class WebPageNotifier {


    private static WebPageInitializer initializer;

    /**
     * The second argument is passed on as the status code.
     */
    public static void sendStatus(boolean success, int timestamp) {
        if (enabled) {
            sendStatusCode(success, timestamp);
        }
    }

    public static void sendProgress(float percentage) {
        if (enabled) {
            initialized = true;
            // The percentage is truncated toward zero, so 99.9 is sent as 99.
            sendCount((int) percentage);
        }
    }

    private static void sendFlags(boolean flagA, boolean flagB) {
        JSONObject json = new JSONObject();
        // A failed JSON put is only logged, and then no message is sent for that call.
        try {
            json.put(StringDecryptor.decode(""), flagA);
            json.put(StringDecryptor.decode(""), flagB);
            SceneAdSdk.notifyWebPageMessage(
				StringDecryptor.decode(""),
				json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendStatusCode(boolean success, int code) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), success);
            json.put(StringDecryptor.decode(""), code);
            SceneAdSdk.notifyWebPageMessage(
				StringDecryptor.decode(""),
				json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * @description 发送状态
	 */
	public static void sendFlagsIfEnabled(boolean flagA, boolean flagB) {
        if (enabled) {
            sendFlags(flagA, flagB);
        }
    }

    private static void sendCount(int count) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), count);
            SceneAdSdk.notifyWebPageMessage(
				StringDecryptor.decode(""),
				json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * @description 禁用
	 */
	public static void disable() {
        enabled = false;
    }

	public static void enable(boolean validate) {
		enabled = validate;
		// The initializer runs even when enable is called with false.
		if (initializer != null) {
			initializer.init();
		}
    }

	public static void setInitializer(WebPageInitializer constructor) {
        initializer = constructor;
    }

	/**
	 * A static boolean defaults to false, so nothing gated is sent before enable(true).
	 */
	private static boolean enabled;

	/**
	 * Only sendProgress sets this flag, and nothing here clears it.
	 */
	private static boolean initialized;

	private static void sendCountAndTime(int count, long time) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecryptor.decode(""), count);
            json.put(StringDecryptor.decode(""), time);
            SceneAdSdk.notifyWebPageMessage(
				StringDecryptor.decode(""),
				json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	public static void sendTimedValue(float value,
			   long timestamp) {
        // Needs at least one sendProgress call while enabled; the value is truncated to an int
        // before sending.
        if (!enabled || !initialized) {
            return;
        }
        sendCountAndTime((int) value, timestamp);
	}

    public interface WebPageInitializer {
        void init();
    }
}
