/*
 * Returns MMKV stores by id and calls MMKV.initialize with AdCoreConfig's context before the first
 * lookup.
 */
package com.xm.ark.adcore.utils.common;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.MMKVUtils;

/**
 * SDK 的键值存储: 按 id 取 MMKV 实例, 首次使用时初始化 MMKV
 */
public final class StorageHelper {

    private static boolean sInitialized;

    private StorageHelper() {
    }

    /**
     * synchronized so that concurrent first calls initialize only once; the flag then stays true
     * for the process.
     */
    public static synchronized MMKV getStore(String id) {
        if (!sInitialized) {
            MMKV.initialize(AdCoreConfig.getContext());
            sInitialized = true;
        }
        return MMKVUtils.mmkvWithID(id);
    }
}
