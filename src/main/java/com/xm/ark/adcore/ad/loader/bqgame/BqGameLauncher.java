/*
 * Writes a warning log made of a resolved text followed by the position id; the context and ad
 * path arguments are not read and nothing is opened.
 */
package com.xm.ark.adcore.ad.loader.bqgame;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 豹趣小游戏的入口；小游戏 SDK 不在这个构建里，打开时只记下请求
 */
public class BqGameLauncher {

    public static void launch(Context context, String positionId, SceneAdPath adPath) {
        LogUtils.logw(null, SceneStringResolver.resolve("") + positionId);
    }
}
