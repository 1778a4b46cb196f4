/*
 * Immutable record of one pending event. The properties object is held by reference, so later
 * changes to it are seen through the record.
 */
package com.xm.ark.statistics.cache.repository;

import org.json.JSONObject;

/**
 * 一条待上报的统计: 事件名、属性与记录时刻 (开机后毫秒数)
 */
public class Stat {

    public final String eventName;
    public final JSONObject properties;
    public final long elapsedTime;

    public Stat(String eventName, JSONObject properties, long elapsedTime) {
        this.eventName = eventName;
        this.properties = properties;
        this.elapsedTime = elapsedTime;
    }
}
