/*
 * Reports ad-shown and ad-requested events to SceneAdSdk as behaviors 1070 and 13, each carrying a
 * running count saved in preferences. Reporting is gated by canReport: it stays open until a first
 * click time is stored, then for one day after that time. Once closed, the static flag keeps it
 * closed for the rest of the process. recordTimeOnce stores the first click time only once.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.DebugLog;
import com.quavafen.stepaward.business.utils.PrefsUtils;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecryptor;

public class StatsReporter2 {
    static final String LOG_TAG = StringDecryptor.decode("");
    private static final String KEY_COUNT_A = StringDecryptor.decode("");
    private static final String KEY_COUNT_B = StringDecryptor.decode("");
    private static final String KEY_LAST_TIME = StringDecryptor.decode("");
    private static final int BEHAVIOR_ID_AD = 1070;
    private static final int BEHAVIOR_ID_LEGACY = 13;
    private static int countA = 0;
    private static int countB = 0;
    private static boolean enabled = true;

    public static void onAdShown() {
        if (!canReport()) {
            DebugLog.log(LOG_TAG, StringDecryptor.decode(""));
            return;
        }
        // The counter is incremented and saved before the behavior is triggered, so the reported
        // value is the new count.
        incrementCountA();
        SceneAdSdk.triggerBehavior(BEHAVIOR_ID_AD, String.valueOf(countA));
		DebugLog.log(LOG_TAG,
				StringDecryptor.decode("") +
						countA);
    }

    public static void onAdClick() {
        recordTimeOnce();
    }

    public static void recordTimeOnce() {
        // A nonzero stored time is never overwritten, so the one-day window always counts from the
        // first click.
        if (PrefsUtils.getLong(KEY_LAST_TIME) != 0L) {
            return;
        }
        PrefsUtils.putLong(KEY_LAST_TIME, System.currentTimeMillis());
    }

    public static void onAdRequested() {
        if (!canReport()) {
            DebugLog.log(LOG_TAG, StringDecryptor.decode(""));
            return;
        }
        incrementCountB();
        SceneAdSdk.triggerBehavior(BEHAVIOR_ID_LEGACY, String.valueOf(countB));
		DebugLog.log(LOG_TAG,
				StringDecryptor.decode("") +
						countB);
    }

    private static void incrementCountA() {
        // An in-memory count of 0 means the count has not been loaded in this process yet, so the
        // saved value is read first; for example, a saved 4 leads to 5 being stored and reported.
        if (countA == 0) {
            countA = PrefsUtils.getInt(KEY_COUNT_A, 0);
        }
        PrefsUtils.putInt(KEY_COUNT_A, ++countA);
		DebugLog.log(LOG_TAG,
				StringDecryptor.decode("") +
						countA);
    }

    // reporting stays allowed for one day after the first recorded time
    private static boolean canReport() {
        if (!enabled) return false;
        long lastTime = PrefsUtils.getLong(KEY_LAST_TIME);
        if (lastTime == 0L) {
            enabled = true;
            return true;
        }
        long current = System.currentTimeMillis();
        // Equals 86,400,000 ms; the product fits in an int, so nothing overflows before it widens
        // to long.
        long oneDayMs = 24 * 60 * 60 * 1000;
        // The result is cached in enabled, so once the day has passed, later calls return false
        // without reading preferences.
        enabled = (current - lastTime) < oneDayMs;
        return enabled;
    }

    private static void incrementCountB() {
        // Uses the same lazy load as incrementCountA, kept separately under its own key.
        if (countB == 0) {
            countB = PrefsUtils.getInt(KEY_COUNT_B, 0);
        }
        PrefsUtils.putInt(KEY_COUNT_B, ++countB);
		DebugLog.log(LOG_TAG,
				StringDecryptor.decode("") +
						countB);
    }
}
