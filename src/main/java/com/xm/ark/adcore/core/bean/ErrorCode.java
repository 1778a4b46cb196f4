/*
 * Defines the fixed error codes used when showing an ad: already shown (503), still loading (506),
 * a code error (507) and unknown (-500). It also holds one message string, resolved once when the
 * class is first loaded.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.obraren.step_obraren.SceneStringResolver;

@Keep
public class ErrorCode {
    /**
     * 提示已经展示过该广告
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = SceneStringResolver.resolve("");

    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    /**
     * 未知错误
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

}
