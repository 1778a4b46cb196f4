/*
 * Wraps SpUtils preferences with typed getters and setters for a stored text value, several
 * boolean flags, a per-day counter and a saved day of year. Every setter writes its key and calls
 * save() straight away. The text value is also kept in memory once set, and reads fall back to
 * storage while that copy is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.stepaward.base.utils.DateUtil;
import com.quavafen.stepaward.business.utils.SpUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.Calendar;

public class UserPrefs {
    public static final String keyStoredText = StringDecryptor.decode("");
    private static final String placeholderKey = null;
    private static final String keyFlagEnabled = StringDecryptor.decode("");
    private static final String keyFlagAllowed = StringDecryptor.decode("");
    private static final String keyFlagVisible = StringDecryptor.decode("");
    private static final String keyFlagPending = StringDecryptor.decode("");
    private static final String keyFlagActive = StringDecryptor.decode("");
    private static final String keyFlagShown = StringDecryptor.decode("");
    private static final String keyLastDayOfYear = StringDecryptor.decode("");
    private Context appContext;
    private SpUtils prefs;
    /**
     * In-memory copy set only by setValue; null until then.
     */
    private String cachedValue;

    public UserPrefs(Context context) {
        appContext = context;
        prefs = SpUtils.getInstance(appContext);
    }

    private String readStoredText() {
        return prefs.getString(keyStoredText, "");
    }

    /**
     * The counter key is a fixed prefix plus today's date string, so each new day starts from 0;
     * e.g. 3 stored today becomes 4.
     */
    public void incrementDailyCount() {
        String today = DateUtil.getCurrentDateString();
        prefs.putInt(StringDecryptor.decode("") + today, getDailyCount() + 1);
        prefs.save();
    }

    /**
     * isVisible, isAllowed and isActive default to true when unset; the other flags default to
     * false.
     */
    public boolean isVisible() {
        return prefs.getBoolean(keyFlagVisible, true);
    }

    public boolean isShown() {
        return prefs.getBoolean(keyFlagShown, false);
    }

    public boolean isPending() {
        return prefs.getBoolean(keyFlagPending, false);
    }

    public void setFlagEnabled(boolean flag) {
        prefs.putBoolean(keyFlagEnabled, flag);
        prefs.save();
    }

    public void saveLastDay() {
        // Only the day number 1–366 is stored, not the year.
        prefs.putInt(keyLastDayOfYear, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        prefs.save();
    }

    public void setVisible(boolean isVisible) {
        prefs.putBoolean(keyFlagVisible, isVisible);
        prefs.save();
    }

    public int getDailyCount() {
        String today = DateUtil.getCurrentDateString();
        return prefs.getInt(StringDecryptor.decode("") + today, 0);
    }

    public void setActive(boolean active) {
        prefs.putBoolean(keyFlagActive, active);
        prefs.save();
    }

    public String getValue() {
        // Prefers the in-memory copy; a null or empty copy falls back to the stored text, which
        // defaults to empty.
        if (TextUtils.isEmpty(cachedValue)) {
            return readStoredText();
        }
        return cachedValue;
    }

    public boolean isFlagEnabled() {
        return prefs.getBoolean(keyFlagEnabled, false);
    }

    public void setValue(String input) {
        // An input equal to one fixed string is ignored and leaves both the cache and storage
        // unchanged; a null input throws.
        if (input.equals(StringDecryptor.decode(""))) return;
        cachedValue = input;
        prefs.putString(keyStoredText, input);
        prefs.save();
    }

    public void setAllowed(boolean isAllowed) {
        prefs.putBoolean(keyFlagAllowed, isAllowed);
        prefs.save();
    }

    public int getCount() {
        // The count read here is written only by setShownAndCount.
        return prefs.getInt(StringDecryptor.decode(""), 0);
    }

    public void setShownAndCount(boolean flag, int count) {
        // Both values are written before a single save.
        prefs.putBoolean(keyFlagShown, flag);
        prefs.putInt(StringDecryptor.decode(""), count);
        prefs.save();
    }

    public boolean isAllowed() {
        return prefs.getBoolean(keyFlagAllowed, true);
    }


    public boolean isActive() {
        return prefs.getBoolean(keyFlagActive, true);
    }


    public void setPending(boolean pending) {
        prefs.putBoolean(keyFlagPending, pending);
        prefs.save();
    }

    public boolean isSavedDayToday() {
        // Returns false when no day was saved, since the default 0 never equals a real day of
        // year, which starts at 1.
        int day = prefs.getInt(keyLastDayOfYear, 0);
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == day;
    }

    public void clearValue() {
        // Clears storage only; the in-memory copy set by setValue is left as it is.
        prefs.putString(keyStoredText, "");
        prefs.save();
    }
}
