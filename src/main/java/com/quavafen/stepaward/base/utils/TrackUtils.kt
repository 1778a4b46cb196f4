/*
 * Records an analytics event with two key-value pairs; @JvmStatic lets Java call it statically.
 */
package com.quavafen.stepaward.base.utils

/**
 * 埋点：事件名加两组键值
 */
object TrackUtils {

    @JvmStatic
    fun track(eventName: String, key1: String, value1: String, key2: String, value2: String) {
        SensorsTracker.trackWithPairs(eventName, key1, value1, key2, value2)
    }
}
