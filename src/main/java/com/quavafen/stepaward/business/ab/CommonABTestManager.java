/*
 * Looks up the stored group value for an A/B test id. The key is a decoded prefix followed by the
 * id, and an empty string comes back when nothing is stored.
 */
package com.quavafen.stepaward.business.ab;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecryptor;
import com.quavafen.stepaward.business.utils.SpUtils;

/**
 * 实验分组：按实验 id 读取保存的值
 */
public class CommonABTestManager {

    public static String getABTestValue(int abTestId) {
        return SpUtils.getInstance(Utils.getApp())
                .getString(StringDecryptor.decode("") + abTestId, "");
    }
}
