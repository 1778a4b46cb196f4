/*
 * Sends privacy-agreement dialog events through StatisticsManager's map overload. Every event
 * carries the dialog source under one fixed key. Click events add the button or link index under a
 * second key. track and trackLink only forward to the two click methods.
 */
package com.xm.ark.privacyAgreement;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * 隐私协议弹窗打点: 展示、按钮点击、协议链接点击; source 区分弹窗
 */
final class AgreementTracker {

    private AgreementTracker() {
    }

    static void trackShow(int source) {
        send(SceneStringResolver.resolve(""), source, null, 0);
    }

    static void trackButtonClick(int source, int button) {
        send(SceneStringResolver.resolve(""), source, SceneStringResolver.resolve(""), button);
    }

    static void trackLinkClick(int source, int link) {
        send(SceneStringResolver.resolve(""), source, SceneStringResolver.resolve(""), link);
    }

    static void track(int source, int button) {
        trackButtonClick(source, button);
    }

    static void trackLink(int source, int link) {
        trackLinkClick(source, link);
    }

    /**
     * A fresh map is built per call. A null key, as in trackShow, sends the source alone and
     * ignores value.
     */
    private static void send(String event, int source, String key, int value) {
        Map<String, Object> properties = new HashMap<>();
        properties.put(SceneStringResolver.resolve(""), source);
        if (key != null) {
            properties.put(key, value);
        }
        StatisticsManager.getInstance(AdCoreConfig.getContext()).trackEvent(event, properties);
    }
}
