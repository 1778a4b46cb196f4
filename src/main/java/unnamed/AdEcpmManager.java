/*
 * Tracks the day's ad revenue by working out an eCPM for each attributed ad and adding it to a
 * per-day running total that is persisted in MMKV. When an ad is attributed, attribute passes
 * through requestEcpm and queryEcpm to accumulateEcpm. An eCPM reported by the loader is used as
 * is; otherwise it is looked up in two maps filled from the remote eCPM config, which is fetched
 * on demand and again once a day after noon. Counters reset when the stored update date is no
 * longer today, and each update is written back as a RevenueSnapshot JSON string.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.EcpmConfig;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.xm.ark.base.net.RequestListener;
import com.xm.ark.base.utils.DateTimeUtils;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdEcpmManager implements AttributionTask {

    private final static String TAG = StringDecryptor.decode("");
    private final static String KEY_ECPM_CONFIG = StringDecryptor.decode("");
    private final static String KEY_LAST_DATE = StringDecryptor.decode("");
    private final static String KEY_SNAPSHOT = StringDecryptor.decode("");
    private final static String KEY_CONFIG_SUMMARY = StringDecryptor.decode("");

    /**
     * Remote eCPM values as strings, keyed first by ad source and then by position id; checked
     * before ecpmByPositionType.
     */
    private final Map<String, Map<String, String>> ecpmBySource = new HashMap<>();
    /**
     * Fallback eCPM strings keyed by position type; the first value seen for a type is kept.
     */
    private final Map<Integer, String> ecpmByPositionType = new HashMap<>();
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * -1 means no successful fetch yet, which disables the daily refresh in findCachedEcpm.
     * Otherwise it holds either 0 or the time of the last fetch.
     */
    private long lastSyncTime = -1;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decode(""), Locale.getDefault());
    /**
     * Minute of the hour, from 12 to 21 and fixed per device, after which the daily refresh may
     * run.
     */
    private final int refreshMinute;
    private final MMKV cacheStore = MMKVUtils.mmkvWithID(StringDecryptor.decode(""));
    /**
     * showCount, accumulativeEcpm, cacheDayArpu and lastUpdateDate form the day's running state.
     * accumulateEcpm changes them under the write lock, and the constructor loads them from the
     * snapshot.
     */
    private int showCount = 0;
    private BigDecimal accumulativeEcpm;
    private BigDecimal cacheDayArpu;
    private String lastUpdateDate;

    private static class Holder {
        private static final AdEcpmManager INSTANCE = new AdEcpmManager();
    }

    /**
     * Restores the running state from a stored RevenueSnapshot JSON. The two totals start at 0
     * when there is no snapshot or it does not parse.
     */
    private AdEcpmManager() {

        String snapshot = cacheStore.getString(StringDecryptor.decode(""), null);
        if (!TextUtils.isEmpty(snapshot)) {
            RevenueSnapshot config = JSON.parseObject(snapshot, RevenueSnapshot.class);
            if (config != null) {
                // The snapshot's fields are shifted by one: accumulativeArpu holds the day ARPU
                // and cacheDayArpu holds the last update date, matching the argument order of
                // RevenueSnapshot.serialize.
                showCount = config.showCount;
                accumulativeEcpm = new BigDecimal(config.accumulativeEcpm);
                cacheDayArpu = new BigDecimal(config.accumulativeArpu);
                lastUpdateDate = config.cacheDayArpu;
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (cacheDayArpu == null) {
            cacheDayArpu = new BigDecimal(0);
        }
        // A hash remainder of -7, for example, gives abs(-7) + 12 = 19, so this device refreshes
        // at 12:19 or later.
        refreshMinute = Math.abs(Machine.getAndroidId(SceneAdSdk.getApplication()).hashCode() % 10) + 12;
    }

    public static AdEcpmManager getInstance() {
        return Holder.INSTANCE;
    }

    public void refreshEcpmConfig() {
        fetchEcpmConfig(null);
    }

    /**
     * Returns true when no date is stored (storing today's date first) or when the stored date
     * equals today. The stored date is written only when none exists.
     */
    private boolean isFirstToday() {
        String lastDate = cacheStore.getString(KEY_LAST_DATE, null);
        if (TextUtils.isEmpty(lastDate)) {
            cacheStore.putString(KEY_LAST_DATE, dateFormat.format(System.currentTimeMillis()));
            return true;
        }
        return lastDate.equals(dateFormat.format(System.currentTimeMillis()));
    }

    /**
     * Requests the remote eCPM config and merges it into both maps. On failure it falls back to
     * the last config JSON stored by onSuccess, and reports onFail to the listener only when
     * neither is available.
     */
    private void fetchEcpmConfig(final RequestListener<Integer> listener) {
        AdConfigController.getInstance(SceneAdSdk.getApplication()).requestEcpmConfig(new RequestListener<EcpmConfig>() {
            private void handleResult(EcpmConfig config) {
                if (config == null) {
                    if (listener != null) {
                        listener.onFail(StringDecryptor.decode(""));
                    }
                    return;
                }
                if (config.sourceEcpmList != null) {
                    // Copying into a ConcurrentSkipListSet iterates the entries in their natural
                    // order and drops any that compare equal, so the elements must be Comparable.
                    ConcurrentSkipListSet<EcpmConfig.SourceEcpm> snapshotList = new ConcurrentSkipListSet<>(config.sourceEcpmList);
                    for (EcpmConfig.SourceEcpm remoteConfig : snapshotList) {
                        if (remoteConfig != null) {
                            String sourceSpendName = remoteConfig.adSource;
                            if (sourceSpendName != null) {
                                Map<String, String> ecpmGroup;
                                // Whichever branch runs, the final put below stores this entry's
                                // eCPM under its position id, so a later entry for the same source
                                // and position overwrites an earlier one.
                                if (ecpmBySource.containsKey(sourceSpendName)) {
                                    ecpmGroup = ecpmBySource.get(sourceSpendName);
                                    if (ecpmGroup == null) {
                                        ecpmGroup = new HashMap<>();
                                        ecpmBySource.put(sourceSpendName, ecpmGroup);
                                    }
                                    if (!ecpmGroup.containsKey(remoteConfig.positionId)) {
                                        ecpmGroup.put(remoteConfig.positionId, remoteConfig.ecpm);
                                    }
                                } else {
                                    ecpmGroup = new HashMap<>();
                                    ecpmBySource.put(sourceSpendName, ecpmGroup);
                                }
                                ecpmGroup.put(remoteConfig.positionId, remoteConfig.ecpm);
                            }
                        }
                    }
                }
                if (config.positionEcpmList != null) {
                    ConcurrentSkipListSet<EcpmConfig.PositionEcpm> ecpmList = new ConcurrentSkipListSet<>(config.positionEcpmList);
                    for (EcpmConfig.PositionEcpm remoteConfig : ecpmList) {
                        // Unlike the source map, an existing position-type value is never replaced
                        // by a later fetch.
                        if (!ecpmByPositionType.containsKey(remoteConfig.positionType)) {
                            ecpmByPositionType.put(remoteConfig.positionType, remoteConfig.ecpm);
                        }
                    }
                }

                if (listener != null) {
                    listener.onSuccess(200);
                }
            }

            @Override
            public void onFail(String error) {
                String snapshot = cacheStore.getString(StringDecryptor.decode(""), null);
                if (!TextUtils.isEmpty(snapshot)) {
                    EcpmConfig config = JSON.parseObject(snapshot, EcpmConfig.class);
                    if (config != null) {
                        handleResult(config);
                        return;
                    }
                }
                handleResult(null);
            }

            @Override
            public void onSuccess(EcpmConfig config) {
                handleResult(config);
                // Stores the fresh config so a failed fetch later can still fill the maps from it.
                cacheStore.putString(StringDecryptor.decode(""), JSON.toJSONString(config));
                // Starting at 0 lets the daily refresh in findCachedEcpm run on the next lookup,
                // since 0 is not today. The current time is recorded only when the fetch finishes
                // at 12:12 or later.
                lastSyncTime = 0;
                if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12) {
                    if (Calendar.getInstance().get(Calendar.MINUTE) >= 12) {
                        long remoteUpdateTime = System.currentTimeMillis();
                        lastSyncTime = remoteUpdateTime;
                    }
                }

            }
        });
    }

    public BigDecimal getCacheDayArpu() {
        return cacheDayArpu;
    }

    /**
     * A nonzero ecpm is passed straight to the callback. For zero, the cached maps are tried
     * first, then one fetch followed by a second lookup, and 0 is reported if both fail.
     */
    public void queryEcpm(final int positionType, final String source, final String positionId, double ecpm, final EcpmCallback callback) {
        if (ecpm == 0) {
            BigDecimal localValue = findCachedEcpm(positionType, source, positionId, false);
            if (localValue != null) {
                callback.onEcpm(localValue);
                return;
            }

            fetchEcpmConfig(new RequestListener<Integer>() {

                @Override
                public void onSuccess(Integer data) {//先本地后线上
                    BigDecimal localValue = findCachedEcpm(positionType, source, positionId, false);
                    if (localValue != null) {
                        callback.onEcpm(localValue);
                        return;
                    }

                    callback.onEcpm(BigDecimal.valueOf(0));
                }

                @Override
                public void onFail(String message) {
                    callback.onEcpm(BigDecimal.valueOf(0));
                }
            });
        } else {
            callback.onEcpm(BigDecimal.valueOf(ecpm));
        }
    }

    /**
     * Looks up by source and position id first, then by position type, and returns null when
     * neither matches. A stored value that is not numeric makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    private BigDecimal findCachedEcpm(int positionType, String adSource, String adPosition, boolean autoUpdate) {
        // Only the public getCachedEcpm path sets autoUpdate. With both maps empty it starts a
        // fetch and returns null without waiting for the result.
        if (autoUpdate && ecpmBySource.isEmpty() && ecpmByPositionType.isEmpty()) {
            refreshEcpmConfig();
            return null;
        }
        // For example, with lastSyncTime on an earlier day and refreshMinute 19, a lookup at 13:25
        // triggers a refresh, while one at 13:10 or 11:40 does not.
        if (lastSyncTime != -1 && !DateTimeUtils.isSameDay(lastSyncTime, System.currentTimeMillis())) {
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 12) {
                if (Calendar.getInstance().get(Calendar.MINUTE) >= refreshMinute) {
                    refreshEcpmConfig();
                }
            }
        }
        if (!ecpmBySource.isEmpty() && ecpmBySource.containsKey(adSource)) {
            Map<String, String> ecpmGroup = ecpmBySource.get(adSource);
            if (ecpmGroup != null) {
                String value = ecpmGroup.get(adPosition);
                if (value != null) {
                    return new BigDecimal(value);
                }
            }
        }
        if (!ecpmByPositionType.isEmpty() && ecpmByPositionType.containsKey(positionType)) {
            String value = ecpmByPositionType.get(positionType);
            if (value != null) {
                return new BigDecimal(value);
            }
        }
        return null;
    }

    public BigDecimal getCachedEcpm(int positionType, String adSource, String adPosition) {
        return findCachedEcpm(positionType, adSource, adPosition, true);
    }

    /**
     * Compares against the same date pattern that accumulateEcpm writes into lastUpdateDate.
     */
    private boolean isToday(String cacheDate) {
        if (TextUtils.isEmpty(cacheDate)) return false;
        String currentDate = dateFormat.format(System.currentTimeMillis());
        return cacheDate.equals(currentDate);
    }

    /**
     * Adds one ad's eCPM to today's totals and recomputes the day ARPU. The whole update and the
     * snapshot write happen under the write lock.
     */
    private void accumulateEcpm(String position, Callback callback, BigDecimal ecpm) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringDecryptor.decode("") + position);
            LogUtils.logd(TAG, StringDecryptor.decode("") + ecpm);
            // A missing or earlier lastUpdateDate starts a new day, so the counters are reset
            // before this ad is added.
            if (!isToday(lastUpdateDate)) {
                this.showCount = 0;
                this.accumulativeEcpm = new BigDecimal(0);
                this.cacheDayArpu = new BigDecimal(0);
            }
            LogUtils.logd(TAG, StringDecryptor.decode("") + showCount);
            LogUtils.logd(TAG, StringDecryptor.decode("") + accumulativeEcpm.toString());
            LogUtils.logd(TAG, StringDecryptor.decode("") + cacheDayArpu.toString());
            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            LogUtils.logd(TAG, StringDecryptor.decode("") + showCount);
            LogUtils.logd(TAG, StringDecryptor.decode("") + accumulativeEcpm.toString());
            // ARPU is total eCPM × 100 / 1000, rounded up to 3 decimals. For example, 12.5 gives
            // 1.250, and 0.0015 gives 0.00015, which rounds up to 0.001.
            final BigDecimal result = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            LogUtils.logd(TAG, StringDecryptor.decode("") + result.toString());
            // The callback gets the new ARPU string only when isFirstToday is true and the value
            // differs from the previous cacheDayArpu. The state is updated and saved in both
            // cases.
            if (isFirstToday()) {
                LogUtils.logd(TAG, StringDecryptor.decode(""));
                if (result.compareTo(cacheDayArpu) != 0) {
                    LogUtils.logd(TAG, StringDecryptor.decode(""));
                    if (callback != null) callback.onResult(result.toString());
                }
            } else {
                LogUtils.logd(TAG, StringDecryptor.decode(""));
            }
            LogUtils.logd(TAG, StringDecryptor.decode(""));
            this.cacheDayArpu = result;
            this.lastUpdateDate = dateFormat.format(System.currentTimeMillis());
            // The argument order puts the day ARPU in the accumulativeArpu field and the date in
            // cacheDayArpu; the constructor reads them back the same way.
            final String snapshot = RevenueSnapshot.serialize(showCount, accumulativeEcpm.toString(), cacheDayArpu.toString(), lastUpdateDate);
            cacheStore.putString(KEY_SNAPSHOT, snapshot);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void requestEcpm(int positionType, String adSource, String adPosition, double spend, final Callback callback) {
        queryEcpm(positionType, adSource, adPosition, spend, new EcpmCallback() {
            @Override
            public void onEcpm(final BigDecimal ecpm) {
                accumulateEcpm(adPosition, callback, ecpm);
            }
        });
    }

    @Override
    public void attribute(AdLoader loader, Callback callback) {
        // A null loader returns without invoking the callback.
        if (loader == null) return;
        requestEcpm(loader.getPositionType(), loader.getSource().getSourceType(), loader.getPositionId(), loader.getEcpm(), callback);
    }

    @Override
    public void cancel(Callback callback) {

    }

    @Override
    public int getPriority() {
        return 10;
    }

    public interface EcpmCallback {

        void onEcpm(BigDecimal ecpm);
    }

    private static class RevenueSnapshot {

        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String cacheDayArpu;

        public static String serialize(int showCount, String accumulativeEcpm, String accumulativeArpu, String cDayArpu) {
            RevenueSnapshot snapshot = new RevenueSnapshot();
            snapshot.showCount = showCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            snapshot.cacheDayArpu = cDayArpu;
            return JSON.toJSONString(snapshot);
        }
    }

}
