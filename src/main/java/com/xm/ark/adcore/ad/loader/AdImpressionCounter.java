/*
 * Counts ad impressions in an MMKV store reached through a lazily created singleton. For each
 * position type it keeps a count for today, under a key that includes the date, and a running
 * total. Separately, it counts shows per caller-supplied key per day. Old date keys are not
 * deleted; a new day simply reads zero.
 */
package com.xm.ark.adcore.ad.loader;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.SceneStringResolver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 广告展示次数: 按广告位类型记今日与累计次数, 按配置的 key 记限量展示次数 (当天有效)
 */
public class AdImpressionCounter {

    private static final String KEY_TODAY = "today_";
    private static final String KEY_TOTAL = "total_";
    private static final String KEY_SHOW = "show_";

    private final MMKV store = MMKVUtils.mmkvWithID(SceneStringResolver.resolve("") + "ad_impression");

    private static class Holder {
        private static final AdImpressionCounter INSTANCE = new AdImpressionCounter();
    }

    public static AdImpressionCounter getInstance() {
        return Holder.INSTANCE;
    }

    private String today() {
        // A new formatter is made per call, since SimpleDateFormat is not thread-safe; position
        // type 3 is counted under "today_<yyyyMMdd>_3".
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    /**
     * Synchronized so two increments cannot both read the same old count and lose one.
     */
    public synchronized void increment(AdLoader loader) {
        int type = loader.getPositionType();
        store.encode(KEY_TODAY + today() + "_" + type, getTodayCount(type) + 1);
        store.encode(KEY_TOTAL + type, getTotalCount(type) + 1);
    }

    public int getTodayCount(int positionType) {
        return store.getInt(KEY_TODAY + today() + "_" + positionType, 0);
    }

    public int getTotalCount(int positionType) {
        return store.getInt(KEY_TOTAL + positionType, 0);
    }

    public synchronized void recordShowCount(String recordShowCountKey) {
        String key = KEY_SHOW + today() + "_" + recordShowCountKey;
        store.encode(key, store.getInt(key, 0) + 1);
    }
}
