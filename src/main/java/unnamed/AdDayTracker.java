/*
 * Records when an ad was last marked as shown and answers whether that mark falls on the current
 * calendar day. markShownToday stores the current epoch milliseconds in shared preferences, and
 * isShownToday reads the value back and compares year and day-of-year using Calendar in the
 * default time zone. Both need SceneAdSdk to have an application; without one, marking is skipped
 * and the check returns false.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;

/**
 * 记录当日显示的广告
 *
 */
public class AdDayTracker {

    private static final String prefName = StringDecoder.decode("");
    private static final String lastShownKey = StringDecoder.decode("");


    /**
     * 当日是否显示过
     */
    public static boolean isShownToday() {
        Application application = SceneAdSdk.getApplication();
        if (application != null) {
            long lastShownTime = SceneAdSdk.getApplication().getSharedPreferences(prefName, Context.MODE_PRIVATE).getLong(lastShownKey, 0);
            // getLong falls back to 0 when the key is absent, so 0 means no mark was ever written.
            if (lastShownTime == 0) {
                return false;
            }
            Calendar lastShownCalendar = Calendar.getInstance();
            lastShownCalendar.setTimeInMillis(lastShownTime);
            Calendar calendar = Calendar.getInstance();

            int lastShownDay = lastShownCalendar.get(Calendar.DAY_OF_YEAR);
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

            // Both the year and the day-of-year must match, since day-of-year alone would treat
            // the same date in an earlier year as today.
            return lastShownCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && lastShownDay == currentDay;
        }
        return false;
    }


    public static void markShownToday() {
        if (SceneAdSdk.getApplication() != null) {
            long mCurrentShowTime = Calendar.getInstance().getTimeInMillis();
            SceneAdSdk.getApplication().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putLong(lastShownKey, mCurrentShowTime).apply();
        }
    }
}
