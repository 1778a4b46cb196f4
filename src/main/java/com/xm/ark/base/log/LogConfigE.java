/*
 * Log categories that can be switched on one at a time. Each has a value used as the log tag and a
 * description, both resolved through SceneStringResolver when the enum is initialized.
 * LogManagement matches tags against getValue to decide which logs to suppress.
 */
package com.xm.ark.base.log;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 可单独开关的日志
 */
public enum LogConfigE {
    USER_TAG(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    AD_LOAD(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    AD_SOURCE(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    HIGH_ECPM(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    NET_REQUEST(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    AD_STATIST_LOG(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    AD_STAT_UPLOAD_TAG(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    RECORD_AD_SHOW_COUNT(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    INNER_SENSORS_DATA(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    WIND_CONTROL(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    PUSH(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    BEHAVIOR(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    PLUGIN(SceneStringResolver.resolve(""), SceneStringResolver.resolve("")),
    AD_LOADER_INTERCEPT(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));

    /**
     * LogManagement compares this with equals. If two constants resolved to the same value, they
     * would share one switch.
     */
    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
