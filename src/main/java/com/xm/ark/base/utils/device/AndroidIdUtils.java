/*
 * Looks up a stored string for a product id in a dedicated SharedPreferences file. It returns null
 * for a null context, an empty prdId, or no stored value; through SharePrefenceUtils the key
 * actually read is "str_" plus prdId.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 调试时按产品保存的 AndroidId
 */
public class AndroidIdUtils {

    public static String getAndroidId(Context context, String prdId) {
        if (context == null || TextUtils.isEmpty(prdId)) {
            return null;
        }
        return new SharePrefenceUtils(context, SceneStringResolver.resolve("")).getString(prdId);
    }
}
