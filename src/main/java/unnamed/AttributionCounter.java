/*
 * Counts events for one attribution task and keeps the running total in an MMKV store so it
 * survives restarts. The constructor restores the saved total. Each incrementCount call raises it
 * under a write lock, reports the new value to the callback as text, then saves it. Counting stops
 * once more than a day has passed since the user's attribution time.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AttributionCounter implements AttributionTask {

    private static final String LOG_TAG = StringDecryptor.decode("");
    private static final String ATTRIBUTION_TAG = StringDecryptor.decode("");

    private static final String COUNT_KEY = StringDecryptor.decode("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store;
    private int count;

    public AttributionCounter() {
        this.store = MMKVUtils.mmkvWithID(StringDecryptor.decode(""));
        this.count = this.store.getInt(StringDecryptor.decode(""), 0);
    }


    @Override
    public int getTypeId() {
        return 10030;
    }


    @Override
    public void incrementCount(Callback callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // Without a user service the time check is skipped and counting goes on.
        if (userService != null) {
            long createTime = userService.getUserAttributionTime();
            long currentTime = System.currentTimeMillis();
            // 超过一天不再计数
            if ((currentTime - createTime) > 86400000L) {
                LogUtils.logd(LOG_TAG, StringDecryptor.decode(""));
                return;
            }
        }
        ReadWriteLock lock = this.lock;
        lock.writeLock().lock();
        try {
            ++count;
            LogUtils.logd(LOG_TAG, StringDecryptor.decode("") + count);
            // The callback runs while the write lock is held and before the save, so if it throws,
            // the total is raised in memory but not stored.
            callback.onCount(String.valueOf(count));
            this.store.encode(COUNT_KEY, count);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override

    public void attachLoader(AdLoader adLoader, Callback callback) {

    }
}
