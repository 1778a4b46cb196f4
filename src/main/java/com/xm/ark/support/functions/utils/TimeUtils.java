/*
 * Formats time values for display using resolved format patterns. The ONE_MIN, ONE_HOUR and
 * ONE_DAY millisecond constants set the thresholds for distanceTime, and addZeroSymbol pads each
 * field that getRemainTimeText builds.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.SceneStringResolver;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * The constants build on each other, so ONE_DAY is 86,400,000 ms.
     */
    public static final long ONE_MIN = 60 * 1000;

    public static final long ONE_HOUR = ONE_MIN * 60;

    public static final long ONE_DAY = ONE_HOUR * 24;

    /**
     * 数字前补"0"
     *
     * @param num 需要补零的数字
     */
    public static String addZeroSymbol(int num) {
        // Values below 10, including negatives, go through a resolved format pattern, while 10 and
        // above are returned as plain digits, so 123 stays "123".
        if (num < 10) {
            return String.format(SceneStringResolver.decode(""), num);
        }
        return Integer.toString(num);
    }

    /**
     * 根据时间戳计算已经过去多少分钟或小时，超过一天时返回日期
     *
     * @param time 过去的时间戳，毫秒
     */
    public static String distanceTime(long time) {
        // A timestamp in the future gives a negative interval, which falls into the first branch
        // just like anything under a minute.
        long intervalTime = System.currentTimeMillis() - time;
        if (intervalTime < ONE_MIN) {
            return SceneStringResolver.decode("");
        }

        if (intervalTime < ONE_HOUR) {
            // The result is truncated, so 119,999 ms since the timestamp gives 1 minute.
            int minutes = (int) (intervalTime / 1000 / 60);
            return String.format(SceneStringResolver.decode(""), minutes);
        }

        if (intervalTime < ONE_DAY) {
            // For example, 5,400,000 ms (90 minutes) passes the ONE_HOUR check and yields 1 hour,
            // truncated.
            int hours = (int) (intervalTime / 1000 / 60 / 60);
            return String.format(SceneStringResolver.decode(""), hours);
        }

        // A new formatter is built on each call, using the default locale, and it formats the
        // original timestamp rather than the interval.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SceneStringResolver.decode(""));
        return simpleDateFormat.format(time);
    }

    /**
     * 根据剩余时间格式化文本
     *
     * @param remainingTimeValue 剩余时间，毫秒
     */
    public static String getRemainTimeText(long remainingTimeValue) {
        // Zero or negative remaining time short-circuits to a resolved fixed text.
        if (remainingTimeValue <= 0) {
            return SceneStringResolver.decode("");
        }
        //计算小时
        int hours = (int) ((remainingTimeValue / (1000 * 60 * 60)));
        //计算分钟
        int minute = (int) (remainingTimeValue % (1000 * 60 * 60) / (1000 * 60));
        //计算秒
        int second = (int) (remainingTimeValue % (1000 * 60) / 1000);
        // For example, 3,725,000 ms gives hours 1, minute 125,000 / 60,000 = 2 and second 5,000 /
        // 1,000 = 5, passed in as "01", "02" and "05". Hours are not wrapped at 24.
        return String.format(Locale.CHINA, SceneStringResolver.decode(""), addZeroSymbol(hours), addZeroSymbol(minute),
                addZeroSymbol(second));
    }

}
