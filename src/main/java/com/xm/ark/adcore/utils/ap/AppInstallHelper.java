/*
 * On each click, stores the current epoch millis under one key in the MMKV store with id
 * app_install_helper.
 */
package com.xm.ark.adcore.utils.ap;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.MMKVUtils;

/**
 * 记录最近一次点击广告的时间, 之后的应用安装按它归因
 */
public class AppInstallHelper {

    private static final String KEY_LAST_CLICK = "last_ad_click";

    private static MMKV store() {
        return MMKVUtils.mmkvWithID("app_install_helper");
    }

    public static void handleClick(Context context) {
        // A null context records nothing; otherwise the context is not used.
        if (context != null) {
            store().encode(KEY_LAST_CLICK, System.currentTimeMillis());
        }
    }
}
