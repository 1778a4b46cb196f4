/*
 * Holds the request path strings for the withdraw feature's server calls, grouped in a nested
 * interface. Each value is produced once, when the interface is first initialised, by passing a
 * literal through SceneStringResolver.decrypt.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.obraren.step_obraren.SceneStringResolver;

public interface IWithdrawConstants {

    interface INetPath {
        String WITHDRAW = SceneStringResolver.decrypt("");
        String WITHDRAW_OUTSIDE_TASKS = SceneStringResolver.decrypt("");
        String WITHDRAW_OUTSIDE = SceneStringResolver.decrypt("");
        String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = SceneStringResolver.decrypt("");

        /**
         * 提现页面
         */
        String POINTS_WITHDRAW_PAGE = SceneStringResolver.decrypt("");
        /**
         * 提现页面2
         */
        String POINTS_WITHDRAW_PAGE2 = SceneStringResolver.decrypt("");
        /**
         * 提现申请
         */
        String POINTS_WITHDRAW_WITH_DRAW_APPLY = SceneStringResolver.decrypt("");
    }
}
