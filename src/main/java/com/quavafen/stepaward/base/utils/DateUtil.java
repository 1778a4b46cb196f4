/*
 * Converts between epoch milliseconds, Date objects and formatted strings, and does day and minute
 * arithmetic on raw milliseconds. Every formatting or parsing method builds its own
 * SimpleDateFormat from a decoded pattern, so no formatter instance is shared between calls or
 * threads. The methods keep no state and can be called in any order.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.step_obraren.StringDecryptor;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Takes the remainder modulo a day and then modulo an hour, so only the minute-of-hour part is
     * left. For 3,723,000 ms (1 h 2 min 3 s), the remainder is 123,000 and the result is "2".
     * Java's % keeps the sign, so negative input gives a negative count.
     */
    public static String formatMinutes(long milliseconds){
        long residueTime = milliseconds % (24 * 60 * 60 * 1000);
        residueTime = residueTime % (60 * 60 * 1000);
        long minutes = residueTime / (60 * 1000);
        return minutes + "";
    }

    public static String getCurrentDateTime() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat(StringDecryptor.decode(""));
        return df.format(date);
    }

    /**
     * The ParsePosition overload returns null for text it can't parse instead of throwing, so
     * callers must check for null.
     */
    public static Date parseDateTime(String dateTimeString) {
        SimpleDateFormat df = new SimpleDateFormat(StringDecryptor.decode(""));
        return df.parse(dateTimeString, new ParsePosition(0));
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat df = new SimpleDateFormat(StringDecryptor.decode(""));
        return df.format(date);
    }

    /**
     * Returns the text before the first space, or the whole string when there is none. Null input
     * throws.
     */
    public static String getDatePart(String dateValue) {
        String[] values = dateValue.split(" ");
        return values[0];
    }

    /**
     * Returns true when both instants format to identical text under the decoded pattern in the
     * default time zone. What counts as "same" therefore depends entirely on that pattern.
     */
    public static boolean isSameDay(long msec1, long msec2) {
        SimpleDateFormat sf = new SimpleDateFormat(StringDecryptor.decode(""));
        return sf.format(msec1).equals(sf.format(msec2));
    }

    /**
     * The int is parsed through its decimal text. A ParseException is printed and turns into a
     * null return.
     */
    public static Date parseDateFromInt(int dateValue) {
        SimpleDateFormat sf = new SimpleDateFormat(StringDecryptor.decode(""));
        try {
            return sf.parse(String.valueOf(dateValue));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCurrentDateString() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat(StringDecryptor.decode(""));
        return df.format(date);
    }

    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat df = new SimpleDateFormat(StringDecryptor.decode(""));
        return df.format(new Date(timestamp));
    }

    /**
     * Unparsable text gives 0 rather than an exception.
     */
    public static long parseTimestamp(String timeString) {
        SimpleDateFormat df = new SimpleDateFormat(StringDecryptor.decode(""));
        Date date = df.parse(timeString, new ParsePosition(0));
        return date == null ? 0 : date.getTime();
    }

    public static String getNowDateTime() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat(StringDecryptor.decode(""));
        return df.format(date);
    }

    /**
     * Counts whole days, truncated toward zero: 36 hours apart gives 1, and an end before the
     * start gives a negative value. 86,400,000 fits in an int, so the interval product doesn't
     * overflow.
     */
    public static int daysBetween(Date startDate, Date endDate) {
        long interval = 1000 * 60 * 60 * 24;
        long diff = (endDate.getTime() - startDate.getTime()) / interval;
        return (int) diff;
    }

}
