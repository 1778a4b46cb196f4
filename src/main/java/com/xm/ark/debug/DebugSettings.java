/*
 * Eager singleton that reads and writes debug-tool string settings in one preferences file.
 */
package com.xm.ark.debug;

import com.obraren.step_obraren.SceneStringResolver;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 调试工具改动的设置
 */
public final class DebugSettings {

    private static final DebugSettings sInstance = new DebugSettings();

    public static DebugSettings getInstance() {
        return sInstance;
    }

    /**
     * Builds a new helper on each call, so it uses whatever context AdCoreConfig holds at that
     * moment rather than one captured when the class loaded.
     */
    private SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(AdCoreConfig.getContext(), SceneStringResolver.resolve(""));
    }

    public void putString(String key, String value) {
        prefs().putString(key, value);
    }

    public String getString(String key) {
        return prefs().getString(key);
    }
}
