package com.xm.ark.adcore.utils.common;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.SceneStringResolver;

public class CommonStrings {

    public static String getRewardUnit() {
        SceneAdParams params = AdCoreConfig.getParams();
        if (params != null && !TextUtils.isEmpty(params.getRewardUnit())) {
            return params.getRewardUnit();
        }
        return SceneStringResolver.resolve("");
    }

    public static String get() {
        return getRewardUnit();
    }
}
