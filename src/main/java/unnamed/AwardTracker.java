/*
 * Marks the current day as a yyyyMMdd string. isFinished compares today's string with that mark,
 * so the mark lapses at the next calendar day and is false before track is ever called.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 浏览任务奖励：当天已领完或不再发放时记下，当天不再显示任务
 */
public class AwardTracker {

    private static String finishedDay;

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    public static void track() {
        finishedDay = today();
    }

    public static boolean isFinished() {
        return today().equals(finishedDay);
    }
}
