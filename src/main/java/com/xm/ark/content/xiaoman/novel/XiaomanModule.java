/*
 * Initialises the novel SDK with an app key and secret key taken from ContentParams, and hands out
 * novel pages. nativeInit rejects any missing application, params, key config or key and leaves
 * the SDK untouched in that case. On success it also sets the SDK's debug flag and registers
 * activity lifecycle callbacks on the application. loadNovel delivers its result only through the
 * caller's NovelListener, synchronously, and returns nothing.
 */
package com.xm.ark.content.xiaoman.novel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IXiaomanNovelModule;
import com.xm.ark.content.base.novel.NovelListener;
import com.xm.ark.content.base.novel.NovelParams;
import com.obraren.step_obraren.SceneStringResolver;

import iwangzha.com.novel.manager.NovelSdk;

import unnamed.NovelPage;
import unnamed.NovelActivityCallbacks;

public final class XiaomanModule extends BaseContentModule implements IXiaomanNovelModule {

    @Override
    public String codeName() {
        return SceneStringResolver.resolve("");
    }

    @Override
    public int getCode() {
        // Same code value as the scene module's getCode.
        return 220;
    }

    @Override
    public boolean nativeInit(Application application, ContentParams contentParams) {
        if (application == null || contentParams == null) {
            return false;
        }
        ContentKeyConfig keyConfig = contentParams.getContentKeyConfig();
        if (keyConfig == null) {
            return false;
        }
        String appKey = keyConfig.getXiaomanContentAppKey();
        String secretKey = keyConfig.getXiaomanContentSecretKey();
        // Both keys are required; TextUtils.isEmpty rejects null as well as empty strings.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(secretKey)) {
            return false;
        }
        // Initialisation comes first, then the debug flag. Each successful call registers another
        // callbacks instance on the application.
        NovelSdk.init(application, appKey, secretKey);
        NovelSdk.setDebug(contentParams.isDebug());
        application.registerActivityLifecycleCallbacks(new NovelActivityCallbacks());
        return true;
    }

    @Override
    public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
        // If the init check fails, the method returns silently and the listener is never called.
        if (!checkInit()) {
            return;
        }
        // params must not be null. A null listener means there is nowhere to deliver the page, so
        // nothing is built.
        NovelListener listener = params.getListener();
        if (listener == null) {
            return;
        }
        // The page is built from the activity, params and config and passed straight to onLoaded.
        // No failure callback exists for any early return above.
        listener.onLoaded(new NovelPage(activity, params, config));
    }

}
