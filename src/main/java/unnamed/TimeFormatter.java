/*
 * Formats timestamps as short strings that depend on how recent they are, and parses one fixed
 * date-time pattern. It works through a lazily created singleton that reuses its Calendar and
 * SimpleDateFormat fields across calls; release drops that instance so the next getInstance builds
 * a fresh one.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {

   private static TimeFormatter instance;
   private Calendar dayCalendar;
   private SimpleDateFormat dateFormat;
   private SimpleDateFormat dateTimeFormat;
   private Calendar nowCalendar;
   private SimpleDateFormat shortDateTimeFormat;
   private SimpleDateFormat timeFormat;
   private Calendar targetCalendar = Calendar.getInstance();


   private TimeFormatter() {
      this.nowCalendar = Calendar.getInstance();
      this.dayCalendar = Calendar.getInstance();
      Date now = new Date(System.currentTimeMillis());
      this.targetCalendar.setTime(now);
      this.nowCalendar.setTime(now);
      this.dayCalendar.setTime(now);
      this.timeFormat = new SimpleDateFormat("HH:mm");
      this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      this.shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
      this.dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
   }

   public static void release() {
      if(instance != null) {
         instance.clearCalendars();
         instance = null;
      }

   }

   /**
    * Builds a new formatter on each call, independent of the singleton's fields.
    */
   public static String format(long timeMillis, String pattern) {
      return new SimpleDateFormat(pattern).format(new Date(timeMillis));
   }

   /**
    * Lazy creation without synchronization; every caller shares one instance whose calendars
    * formatTime mutates.
    */
   public static TimeFormatter getInstance() {
      if(instance == null) {
         instance = new TimeFormatter();
      }

      return instance;
   }

   private void clearCalendars() {
      this.dayCalendar = null;
      this.nowCalendar = null;
      this.targetCalendar = null;
      this.shortDateTimeFormat = null;
      this.timeFormat = null;
      this.dateFormat = null;
   }

   public String formatTime(long timeMillis) {
      long currentTimeMillis = System.currentTimeMillis();
      this.targetCalendar.setTime(new Date(timeMillis));
      this.nowCalendar.setTime(new Date(currentTimeMillis));
      this.dayCalendar.set(this.nowCalendar.get(1), this.nowCalendar.get(2), this.nowCalendar.get(5), 0, 0, 0);
      this.dayCalendar.getTime().getTime();
      // Calendar fields 1, 2, 5 and 6 are YEAR, MONTH, DAY_OF_MONTH and DAY_OF_YEAR. The same year
      // and day gives HH:mm (e.g. 09:30), the same year but another day gives MM-dd HH:mm, and any
      // other year gives yyyy-MM-dd.
      return this.targetCalendar.get(1) == this.nowCalendar.get(1)?(this.targetCalendar.get(6) == this.nowCalendar.get(6)?this.timeFormat.format(this.targetCalendar.getTime()):this.shortDateTimeFormat.format(this.targetCalendar.getTime())):this.dateFormat.format(this.targetCalendar.getTime());
   }

   public long parseTime(String text) {
      Date date;
      try {
         date = this.dateTimeFormat.parse(text);
      } catch (ParseException e) {
         e.printStackTrace();
         date = null;
      }

      // Text not matching yyyy-MM-dd HH:mm prints a stack trace and yields 0 instead of throwing.
      return date != null ? date.getTime() : 0L;
   }
}
