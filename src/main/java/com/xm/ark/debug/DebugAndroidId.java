/*
 * Stores a replacement Android id for debugging in its own preferences file.
 */
package com.xm.ark.debug;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 调试时替换本产品的 AndroidId (Machine.getAndroidId 在调试模式下先读它)
 */
final class DebugAndroidId {

    private DebugAndroidId() {
    }

    static void setAndroidId(String androidId) {
        // The key is the current product id, so each product id keeps its own override.
        new SharePrefenceUtils(AdCoreConfig.getContext(), SceneStringResolver.resolve(""))
                .putString(AdCoreConfig.getPrdId(), androidId);
    }
}
