/*
 * Writes calendar reminders through the CalendarContract provider. requestPermission asks for the
 * calendar permission group and reports the outcome as a boolean. addRecord inserts a ten-minute
 * event into the first calendar found, with an alert at its start time. Titles registered with
 * addKey first have any earlier event with the same title and start time deleted, so repeated
 * calls don't stack duplicates. addRecord does not check permission itself, so callers should
 * request it first.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * 日历提醒: 申请日历权限, 写入带提醒的日程; 同名的旧日程先删除
 */
public class EventRecordHelper {

    /**
     * Static and kept in insertion order. Nothing here removes keys, so a registered title stays
     * registered for the life of the process.
     */
    private static final Set<String> keys = new LinkedHashSet<>();

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public static void addKey(String key) {
        if (key != null) {
            keys.add(key);
        }
    }

    public static void requestPermission(final PermissionCallback callback) {
        PermissionUtils.permissionGroup(PermissionConstants.CALENDAR)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.onResult(true);
                    }

                    @Override
                    public void onDenied() {
                        callback.onResult(false);
                    }
                })
                .request();
    }

    public static void addRecord(Context context, String title, long timeMillis) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = firstCalendarId(resolver);
        if (calendarId < 0) {
            return;
        }
        // Only registered titles are deduplicated, and only against an event with exactly the same
        // start millis. Other titles can build up duplicates.
        if (keys.contains(title)) {
            resolver.delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                    new String[]{title, String.valueOf(timeMillis)});
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, timeMillis);
        // The end time is the start plus 10 minutes, e.g. a start of 1,000,000 ms ends at
        // 1,600,000 ms.
        event.put(CalendarContract.Events.DTEND, timeMillis + 10 * 60 * 1000L);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The event id is the last path segment of the inserted URI. A reminder of 0 minutes fires
        // at the start time itself.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    private static long firstCalendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // If there is no calendar or the cursor is null, this returns -1, and addRecord then
            // writes nothing.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        return -1;
    }
}
