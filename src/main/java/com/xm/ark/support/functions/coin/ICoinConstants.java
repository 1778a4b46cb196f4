/*
 * Groups the request paths for the coin endpoints; each one is produced by
 * SceneStringResolver.decode.
 */
package com.xm.ark.support.functions.coin;

import com.obraren.step_obraren.SceneStringResolver;

interface ICoinConstants {

    /**
     * Interface fields are implicitly static and final, so each decode runs once, when NetPath is
     * first initialized.
     */
    interface NetPath {

        String GET_COIN_CONFIG_LIST = SceneStringResolver.decode("");
        String GET_COIN_CONFIG = SceneStringResolver.decode("");
        String USER_COIN_ADD_COIN = SceneStringResolver.decode("");
        String USER_COIN_SUBTRACT_COIN = SceneStringResolver.decode("");
        String USER_COIN_GENERATE_COIN = SceneStringResolver.decode("");
        String USER_COIN_GET_USER_COIN_INFO = SceneStringResolver.decode("");
        String USER_COIN_GET_USER_COIN_DETAIL_INFO = SceneStringResolver.decode("");
    }
}
