/*
 * Holds the wheel feature's network path strings in the nested NetPath interface, so callers refer
 * to them by constant name.
 */
package com.xm.ark.support.functions.wheel;

import com.obraren.step_obraren.SceneStringResolver;


public interface IHomeConstants {
    /**
     * Each field is implicitly public static final and is resolved through
     * SceneStringResolver.decode once, when NetPath is first initialized, not on every read.
     */
    interface NetPath {

        String WHEEL_HOME = SceneStringResolver.decode("");
        String WHEEL_LOTTERY_DRAW = SceneStringResolver.decode("");
        String POSITION_CONFIG = SceneStringResolver.decode("");
        String WHEEL_GET_REWARD = SceneStringResolver.decode("");
        String WHEEL_POST_COIN_DOUBLE = SceneStringResolver.decode("");
        String UPLOAD_AD_TIMES = SceneStringResolver.decode("");
        String UPLOAD_SHENCE_PROP = SceneStringResolver.decode("");
        String ERROR_STAT_LOAD_FAIL = SceneStringResolver.decode("");
        String WHEEL_AD_CLICK_AWARD = SceneStringResolver.decode("");
        String WHEEL_RED_PACKET_AWARD = SceneStringResolver.decode("");
        String COIN_OPEN_APP = SceneStringResolver.decode("");
        String WHEEL_RED_PACKET_COUNTDOWN_CONFIG = SceneStringResolver.decode("");
        String LOG_COLLECT = SceneStringResolver.decode("");

    }

}
