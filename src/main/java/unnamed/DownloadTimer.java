/*
 * Tracks how long a download, keyed by a string, has run across interruptions. It persists its
 * state to preferences as an underscore-joined string, so a later start with the same key resumes
 * the accumulated total. Callers start or restart a key, may touch the last-active time, and then
 * finish, which adds the time since start, saves, and resets.
 */
package unnamed;

import android.content.Context;

/**
 * 下载计时器
 */
public class DownloadTimer {

    /**
     * 下载标记，要保证唯一性
     */
    private String key;
    /**
     * 如果有中间中断过，这里重新开始时的时间
     */
    private long startTime;
    /**
     * 包括这次下载，一共有产生过多少时间的下载
     */
    private long totalDuration;
    /**
     * 这个任务第一次产生的时间
     */
    private long createdTime;
    /**
     * 最后一次唤醒点的时间，默认调用一个start设为当前时间
     */
    private long lastTime;

    private Context context;

    public DownloadTimer(Context context) {
        this.context = context;
        clear();
    }

    public long getStartTime() {
        return startTime;
    }

    public String getKey() {
        return key;
    }

    /**
     * 开始
     *
     * @param key 下载标记，要保证唯一性
     */
    public void start(String key) {
        // A missing entry reads back as "none", which means a fresh timer; any other value is the
        // stored form written by toString.
        String timeCacheString = PreferenceStore3.getString(context, key, "none");
        if (timeCacheString == null || "none".equals(timeCacheString)) {
            clear();
            this.key = key;

            startTime = System.currentTimeMillis();
            lastTime = startTime;

            createdTime = startTime;
        } else {
            try {
                // Stored fields are key_start_total_created_last, so indices 2 to 4 give total,
                // created and last, while start becomes now. For example, "k_100_5000_50_200"
                // restores total 5000, created 50 and last 200. A parse failure is swallowed and
                // can leave fields partly set.
                String[] params = timeCacheString.split("_");
                this.key = key;
                startTime = System.currentTimeMillis();
                totalDuration = Long.valueOf(params[2]);
                createdTime = Long.valueOf(params[3]);
                lastTime = Long.valueOf(params[4]);
            } catch (Exception e) {
                //Ignore
            }
        }
    }

    public void saveToPrefs() {
        // Nothing is stored while no key is set, for example right after clear.
        if (key != null)
            PreferenceStore3.putString(context, key, this.toString());
    }

    public void accumulateDuration() {
        // Adds the span since the current start; calling it twice without a new start counts that
        // span twice.
        totalDuration += System.currentTimeMillis() - startTime;
    }

    public void clear() {
        key = null;
        startTime = 0;
        totalDuration = 0;
        createdTime = 0;
        lastTime = 0;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void touchLastTime() {
        this.lastTime = System.currentTimeMillis();
    }

    /**
     * 重新开始计时
     */
    public void restart(String key) {
        // The old key's state is saved before clearing, but its elapsed time since start is not
        // accumulated first.
        saveToPrefs();
        clear();
        start(key);
    }

    public void finish() {
        // The duration is accumulated before saving so the stored total includes this run, then
        // cleared so later saves do nothing.
        accumulateDuration();
        saveToPrefs();
        clear();
    }

    public long getLastTime() {
        return lastTime;
    }

    @Override
    public String toString() {
        if (key != null) {
            return key + "_" + startTime + "_" + totalDuration + "_" + createdTime + "_" + lastTime;
        } else {
            return "";
        }
    }
}
