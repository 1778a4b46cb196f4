/*
 * Extends AdCoreConfig with one helper that posts a key and value to the default EventBus inside a
 * WebMessageEvent whose first argument is 0.
 */
package com.xm.ark.adcore.core;

import org.greenrobot.eventbus.EventBus;

import unnamed.WebMessageData;
import unnamed.WebMessageEvent;

public class SceneAdSdk extends AdCoreConfig {

    public static void notifyWebPageMessage(String key, String value) {
        EventBus.getDefault().post(new WebMessageEvent(0, new WebMessageData(key, value)));
    }
}
