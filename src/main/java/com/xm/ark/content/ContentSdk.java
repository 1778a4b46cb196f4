/*
 * Static entry point that initializes the content module once and hands out the ContentApi. A
 * successful init creates the real implementation; until then api() logs an error and returns a
 * fresh EmptyContentApi on each call. The private constructor throws, so the class is never
 * instantiated, even through reflection.
 */
package com.xm.ark.content;

import android.app.Application;

import androidx.annotation.NonNull;

import com.content.CryptoEngine;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.obraren.step_obraren.SceneStringResolver;

public final class ContentSdk {

    // 最小支持的广告 SDK 版本号
    private static final int MIN_AD_SDK_VERSION = 22402;

    /**
     * Null until init gets past both guard checks.
     */
    private static ContentApi apiInstance = null;
    private static boolean initialized = false;

    private ContentSdk() {
        throw new RuntimeException(ContentSdk.class.getSimpleName()
                + SceneStringResolver.resolve(""));
    }

    public static int getVersionCode() {
        return 220;
    }

    @NonNull
    public static String getVersionName() {
        return SceneStringResolver.resolve("");
    }

    public static void init(Application application, ContentParams contentParams) {
        // A repeated init only logs, and the first call's parameters stay in effect.
        if (initialized) {
            ContentLog.e(SceneStringResolver.resolve(""));
            return;
        }
        // The ad core SDK has to be initialized first; this return leaves initialized false, so a
        // later init can try again.
        if (!AdCoreConfig.isSdkInitialized(application)) {
            ContentLog.e(SceneStringResolver.resolve(""));
            return;
        }
        // Set before checkRequirements, so if that check throws, any later init is rejected as a
        // repeat.
        initialized = true;
        checkRequirements();
        Module.init(application, contentParams);
        ContentLog.debug(contentParams != null && contentParams.isDebug());
        apiInstance = new CryptoEngine();
        ContentNetworkController.update(application);
    }

    private static void checkRequirements() {
        // ContentLog.debug is set only after this call in init, so the check follows the debug
        // state ContentLog already has.
        if (!ContentLog.isDebug()) {
            return;
        }
        if (!AdCoreConfig.isTestEnvironment() && !AdCoreConfig.isDevEnvironment()) {
            throw new RuntimeException(SceneStringResolver.resolve(""));
        }
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        int versionCode = adService.getSDKVersionCode();
        // Example: an ad SDK reporting 22400 fails and throws, while 22402 or higher passes.
        if (versionCode < MIN_AD_SDK_VERSION) {
            ContentLog.notSupport(SceneStringResolver.resolve(""));
            throw new RuntimeException(SceneStringResolver.resolve(""));
        }
    }

    @NonNull
    public static ContentApi api() {
        ContentApi contentApi = apiInstance;
        if (contentApi == null) {
            ContentLog.e(SceneStringResolver.resolve(""));
            contentApi = new ContentApi.EmptyContentApi();
        }
        return contentApi;
    }
}
