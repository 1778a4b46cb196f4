/*
 * Provides reward-unit text and a privacy-entry check based on the current AdCoreConfig params. A
 * configured non-empty reward unit replaces the resolved default, both when returned and when
 * substituted into text or a TextView.
 */
package com.xm.ark.adcore.utils.common;

import android.text.TextUtils;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.obraren.step_obraren.SceneStringResolver;

public class CommonStrings {

    public static String getRewardUnit() {
        SceneAdParams params = AdCoreConfig.getParams();
        if (params != null && !TextUtils.isEmpty(params.getRewardUnit())) {
            return params.getRewardUnit();
        }
        // Fallback when params are absent or their reward unit is null or empty.
        return SceneStringResolver.resolve("");
    }

    /**
     * get is an alias of getRewardUnit.
     */
    public static String get() {
        return getRewardUnit();
    }

    /**
     * 把文本中的默认奖励单位换成配置的单位
     */
    public static String decorate(String text) {
        String defaultUnit = SceneStringResolver.resolve("");
        SceneAdParams params = AdCoreConfig.getParams();
        if (text == null || TextUtils.isEmpty(defaultUnit) || params == null || TextUtils.isEmpty(params.getRewardUnit())) {
            return text;
        }
        // String.replace swaps every occurrence, not just the first.
        return text.replace(defaultUnit, params.getRewardUnit());
    }

    public static void applyDefaultUnit(TextView textView) {
        if (textView != null) {
            // Rewrites the view's current text in place; a view without the default unit keeps its
            // text.
            textView.setText(decorate(textView.getText().toString()));
        }
    }

    /**
     * 配置了隐私政策地址时展示隐私入口
     */
    public static boolean isShowUserPrivate() {
        SceneAdParams params = AdCoreConfig.getParams();
        return params != null && !TextUtils.isEmpty(params.getPolicyPageUrl());
    }
}
