/*
 * Routes content requests to platform modules. Each load first fetches a ContentConfig for the
 * content id through requestConfig, then picks a module from config.platform. Each load kind
 * accepts two platform constants, and any other value, including a null config, is logged as
 * unsupported. The JuXiangWan and Xiaoman scene entry points instead fetch a SceneConfig for their
 * own id and hand it to their scene modules, or open an activity or fragment keyed by that id.
 */
package com.content;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.content.ContentActivity;
import com.xm.ark.content.ContentApi;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentPlatform;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.model.constants.IntentExtra;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.ICsjModule;
import com.xm.ark.content.base.module.ICsjNovelModule;
import com.xm.ark.content.base.module.IJuXiangWanSceneModule;
import com.xm.ark.content.base.module.IKsModule;
import com.xm.ark.content.base.module.IXiaomanNovelModule;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.content.base.network.SceneNetworkController;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.xm.ark.content.base.scene.xiaoman.SceneXiaomanActivity;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.xm.ark.content.base.video.VideoParams;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * SDK 初始化后交给接入方的 {@link ContentApi}: 按内容 id 请求内容配置, 交给配置平台的模块加载
 */
public final class CryptoEngine implements ContentApi {

    /**
     * 有回调时加载信息流数据交给回调, 没有回调时打开内容页面
     */
    @Override
    public void load(final Context context, final InfoParams infoParams) {
        // The listener decides the mode. Without one, no config is fetched here and
        // ContentActivity is opened with the content id as its only extra.
        final InfoListener listener = infoParams.getListener();
        if (listener == null) {
            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra(IntentExtra.CONTENT_ID, infoParams.getContentId());
            // A non-Activity context, such as an Application, has no task to start into, and
            // Android rejects startActivity from it unless FLAG_ACTIVITY_NEW_TASK is set.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        // With a listener, a fetched config goes to loadInfo. A failed request reaches the
        // listener as onLoadedError with the error message, after requestConfig has already logged
        // it.
        requestConfig(context, infoParams.getContentId(), new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {
                loadInfo(context, infoParams, config);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onLoadedError(error.getMessage());
            }
        });
    }

    /**
     * Picks the module from config.platform. A null config gives a null platform, which matches
     * neither constant and falls to the error branch. getListener() must be non-null here; from
     * load, this method is reached only after that check has passed.
     */
    static void loadInfo(Context context, InfoParams infoParams, ContentConfig config) {
        String platform = config == null ? null : config.platform;
        if (ContentPlatform.BAIDU.equals(platform)) {
            Module.get(IBaiduModule.class).loadInfo(context, infoParams, config);
        } else if (ContentPlatform.CSJ.equals(platform)) {
            Module.get(ICsjModule.class).loadInfo(context, infoParams, config);
        } else {
            // The reason ends with the platform value, so a null platform appears as the text
            // "null" in both the log and the listener message.
            String reason = SceneStringResolver.decode("") + platform;
            ContentLog.notSupport(reason);
            infoParams.getListener().onLoadedError(reason);
        }
    }

    @Deprecated
    @Override
    public void preloadInfo(Activity activity, InfoParams infoParams) {
        // Does an ordinary load rather than a separate preload, so with no listener it opens
        // ContentActivity just as load does.
        load(activity, infoParams);
    }

    @Override
    public void load(final Activity activity, final VideoParams videoParams) {
        // Video loads pass no error listener, so a failed config request is only logged by
        // requestConfig. An unsupported platform is likewise only logged and no callback runs.
        requestConfig(activity, videoParams.getContentId(), new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {
                String platform = config == null ? null : config.platform;
                if (ContentPlatform.CSJ.equals(platform)) {
                    Module.get(ICsjModule.class).loadVideo(activity, videoParams, config);
                } else if (ContentPlatform.KUAISHOU.equals(platform)) {
                    Module.get(IKsModule.class).loadVideo(activity, videoParams, config);
                } else {
                    ContentLog.notSupport(SceneStringResolver.decode("") + platform);
                }
            }
        }, null);
    }

    @Override
    public void load(final Activity activity, final NovelParams novelParams) {
        // Same flow for novels, with XIAOMAN checked before CSJ. Each platform uses its own novel
        // module interface rather than the general info and video modules.
        requestConfig(activity, novelParams.getContentId(), new Response.Listener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {
                String platform = config == null ? null : config.platform;
                if (ContentPlatform.XIAOMAN.equals(platform)) {
                    Module.get(IXiaomanNovelModule.class).loadNovel(activity, novelParams, config);
                } else if (ContentPlatform.CSJ.equals(platform)) {
                    Module.get(ICsjNovelModule.class).loadNovel(activity, novelParams, config);
                } else {
                    ContentLog.notSupport(SceneStringResolver.decode("") + platform);
                }
            }
        }, null);
    }

    /**
     * Every config request goes through here, so an error is always logged with ContentLog.e
     * before the optional fail listener runs; a null fail means logging only. A new
     * ContentNetworkController is created per call, and both handlers are attached before
     * requestAfterLogin is called.
     */
    private static void requestConfig(Context context, String contentId, Response.Listener<ContentConfig> success,
                                      final Response.ErrorListener fail) {
        new ContentNetworkController(context).getContentConfig(contentId)
                .success(success)
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ContentLog.e(error);
                        if (fail != null) {
                            fail.onErrorResponse(error);
                        }
                    }
                })
                .requestAfterLogin();
    }

    @Override
    public SceneJuXiangWanApi launchJuXiangWan(final String userId) {
        // Each start call prepares the module returned by Module.get before any network work: the
        // listener and label are set first, so startSdk later runs with them in place. A failed
        // config request reaches the listener's onError with the error message only.
        return new SceneJuXiangWanApi() {
            @Override
            public void start(final Activity activity, JuXiangWanLabel label, final JuXiangWanListener listener) {
                final IJuXiangWanSceneModule module = Module.get(IJuXiangWanSceneModule.class);
                module.setListener(listener);
                module.setShowModule(label);
                new SceneNetworkController(activity).getJuXiangWanConfig(userId)
                        .success(new Response.Listener<SceneConfig>() {
                            @Override
                            public void onResponse(SceneConfig config) {
                                module.startSdk(activity, config);
                            }
                        })
                        .fail(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                listener.onError(error.getMessage());
                            }
                        })
                        .requestAfterLogin();
            }
        };
    }

    @Override
    public SceneXiaomanApi launchXiaoman(final String xiaomanAppId) {
        // The returned API keeps only xiaomanAppId. Every method rebuilds its fragment, intent or
        // request from it, and the id travels as CONTENT_ID to both the fragment and the activity.
        return new SceneXiaomanApi() {
            @Override
            public XiaomanFragment getFragment() {
                return new XiaomanFragmentBuilder(xiaomanAppId).getFragment();
            }

            @Override
            public void startActivity(Context context) {
                Intent intent = new Intent(context, SceneXiaomanActivity.class);
                intent.putExtra(IntentExtra.CONTENT_ID, xiaomanAppId);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }

            @Override
            public void getEntrance(Context context, final XiaomanEntranceListener listener) {
                // On success, the config's adId is passed to the module's loadEntrance, and
                // whatever that returns goes to onSuccess. On failure, the VolleyError itself, not
                // just its message, goes to onError.
                new SceneNetworkController(context).getXiaomanConfig(xiaomanAppId)
                        .success(new Response.Listener<SceneConfig>() {
                            @Override
                            public void onResponse(SceneConfig config) {
                                listener.onSuccess(Module.get(IXiaomanSceneModule.class).loadEntrance(config.adId));
                            }
                        })
                        .fail(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                listener.onError(error);
                            }
                        })
                        .requestAfterLogin();
            }
        };
    }
}
