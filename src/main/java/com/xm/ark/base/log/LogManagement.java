/*
 * Singleton that holds the set of enabled log tags. isDisEnable tells a caller to drop a log only
 * when the tag belongs to LogConfigE but was not enabled.
 */
package com.xm.ark.base.log;

import java.util.HashSet;
import java.util.Set;

/**
 * 日志开关管理: 未开启的日志标签不打印
 */
public class LogManagement {

    private static final LogManagement sInstance = new LogManagement();

    private Set<String> mEnabledTags;

    public static LogManagement getInstance() {
        return sInstance;
    }

    public void initEnableLog(LogConfigE[] enabledConfigs) {
        Set<String> tags = new HashSet<>();
        if (enabledConfigs != null) {
            for (LogConfigE config : enabledConfigs) {
                tags.add(config.getValue());
            }
        }
        // Replaces the whole set at once. A null or empty array enables nothing, so every known
        // tag is then disabled.
        mEnabledTags = tags;
    }

    public boolean isDisEnable(String tag) {
        // Before initEnableLog is called, or for a null tag, nothing is suppressed.
        if (mEnabledTags == null || tag == null) {
            return false;
        }
        // Tags outside LogConfigE are never suppressed. For example, with only AD_LOAD enabled,
        // PUSH's value returns true and an unknown tag returns false.
        for (LogConfigE config : LogConfigE.values()) {
            if (config.getValue().equals(tag)) {
                return !mEnabledTags.contains(tag);
            }
        }
        return false;
    }
}
