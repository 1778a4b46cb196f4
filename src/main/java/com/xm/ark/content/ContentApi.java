/*
 * Declares the content entry points, namely info feed, short video and novel loading plus the
 * scene launchers from SceneApi, and supplies a do-nothing implementation. ContentSdk.api() hands
 * out EmptyContentApi when no real implementation has been set up, so callers can use the result
 * without a null check.
 */
package com.xm.ark.content;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.module.api.SceneApi;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.video.VideoParams;

/**
 * SDK 内容聚合，提供信息流、短视频、小说相关的方法
 */
public interface ContentApi extends SceneApi {

    /**
     * 加载信息流
     *
     * @param context    context
     * @param infoParams 参数
     */
    void load(Context context, InfoParams infoParams);

    /**
     * 预加载信息流
     */
    @Deprecated
    void preloadInfo(Activity activity, InfoParams infoParams);

    /**
     * 加载短视频
     *
     * @param activity    Activity
     * @param videoParams 参数
     */
    void load(Activity activity, VideoParams videoParams);

    /**
     * 加载小说
     *
     * @param activity    Activity
     * @param novelParams 参数
     */
    void load(Activity activity, NovelParams novelParams);

    /**
     * 默认空的 ContentApi，SDK 未正常初始化时返回该类
     */
    class EmptyContentApi implements ContentApi {

        /**
         * Every load and preload method here has an empty body, so calls made while the SDK is not
         * set up are dropped without any effect.
         */
        @Override
        public void load(Context context, InfoParams infoParams) {

        }

        @Override
        public void preloadInfo(Activity activity, InfoParams infoParams) {

        }

        @Override
        public void load(Activity activity, VideoParams videoParams) {

        }

        @Override
        public void load(Activity activity, NovelParams novelParams) {

        }

        /**
         * The launchers still return non-null DefaultImpl objects, so calls chained on the result
         * do not hit a null.
         */
        @Override
        public SceneJuXiangWanApi launchJuXiangWan(String userId) {
            return new SceneJuXiangWanApi.DefaultImpl();
        }

        @Override
        public SceneXiaomanApi launchXiaoman(String xiaomanAppId) {
            return new SceneXiaomanApi.DefaultImpl();
        }
    }
}
