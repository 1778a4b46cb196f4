/*
 * Content module that hands out info loaders and performs one-time platform setup. nativeInit
 * registers an activity lifecycle tracker on the first call only. It then has a source inspector
 * check and initialize the ad SDK against target version code 21600, and returns whether the
 * inspector reports init as enabled. loadInfo gives the listener a fresh loader together with the
 * channel ids, and supplies one default channel when the config lists none.
 */
package com.xm.ark.content.baidu;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.info.InfoListener;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.utils.ContentSourceInspector;
import com.xm.ark.content.base.utils.SourceCompat;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppActivityLifecycleCallbacks;
import unnamed.BaiduInfoLoader;

public final class BaiduModule extends BaseContentModule implements IBaiduModule {

    public static final String MODULE_NAME = SceneStringResolver.resolve("");

    // 生命周期回调只注册一次
    private boolean lifecycleRegistered = true;

    
    @Override
    public InfoLoader createLoader(Context context, InfoParams params, ContentConfig config) {
        return new BaiduInfoLoader(context, params, config);
    }

    @Override
    public void loadInfo(Context context, InfoParams params, ContentConfig config) {
        // Returns silently when checkInit fails, so the listener is never called.
        if (!checkInit()) {
            return;
        }

        InfoListener listener = params.getListener();
        if (listener == null) {
            return;
        }

        // config must be non-null here; only a null list is replaced, and an empty list is passed
        // on as it is.
        List<String> channelIds = config.channelIds;
        if (channelIds == null) {
            channelIds = new ArrayList<>();
            channelIds.add(String.valueOf(1090)); //默认渠道
        }

        listener.onLoaded(new BaiduInfoLoader(context, params, config), channelIds);
    }

    @Override
    public String codeName() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public int getCode() {
        return 220;
    }

    @Override
    public boolean nativeInit(Application context, ContentParams params) {
        if (lifecycleRegistered) {
            lifecycleRegistered = false;
            AppActivityLifecycleCallbacks tracker = new AppActivityLifecycleCallbacks();
            context.registerActivityLifecycleCallbacks(tracker);
        }


        ContentSourceInspector compat = SourceCompat.targetPlatform(SceneStringResolver.resolve(""))
                .adTargetVersionCode(21600)
                .adTargetVersionName(SceneStringResolver.resolve(""));

        compat.checkAndInitAd(context);

        return compat.initEnable();
    }
}
