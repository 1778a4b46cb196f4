/*
 * Decides whether the ad source for one content id may be used. checkAndInitAd looks the source up
 * through the scene ad params and rejects it if it is missing, offline, fallback, or below the
 * target version code. Otherwise it sets initStarted and initialises the source unless it is
 * already ready. initEnable later reports true only when that flag is still set and the source is
 * ready, and checkEmpty can clear the flag. The target setters must run before checkAndInitAd for
 * the version comparison to use them.
 */
package com.xm.ark.content.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.VersionInfoHelper;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.adcore.ad.source.OfflineAdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.content.base.ContentLog;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.ContextBinder;

public final class ContentSourceInspector {
    private final String contentId;
    /**
     * Integer.MIN_VALUE means any installed version code passes the comparison in checkAndInitAd
     * when no target was set.
     */
    private int targetVersionCode = Integer.MIN_VALUE;
    private String targetVersionName;
    private AdSource adSource;
    /**
     * Set only after every check in checkAndInitAd passes and cleared by checkEmpty; initEnable
     * needs it true.
     */
    private boolean initStarted;

    public ContentSourceInspector(String contentId) {
        this.contentId = contentId;
        initStarted = false;
    }

    public ContentSourceInspector adTargetVersionCode(int versionCode) {
        this.targetVersionCode = versionCode;
        return this;
    }

    public ContentSourceInspector adTargetVersionName(String versionName) {
        this.targetVersionName = versionName;
        return this;
    }

    /**
     * Each rejection logs through ContentLog.notSupport and returns without changing initStarted,
     * so a flag set by an earlier successful call stays set.
     */
    public void checkAndInitAd(Context context) {
        SceneAdParams sceneAdParams = AdCoreConfig.getSceneAdParams();
        if (context == null) {
            return;
        }

        if (sceneAdParams == null) {
            ContentLog.notSupport(SceneStringResolver.resolve("") + contentId + SceneStringResolver.resolve(""));
            return;
        }
        ContextBinder.bind(context);
        AdCoreManager adCoreManager = AdCoreManager.get(sceneAdParams);
        adSource = adCoreManager.getSource(contentId);
        if (adSource == null) {
            ContentLog.notSupport(SceneStringResolver.resolve("") + contentId + SceneStringResolver.resolve(""));
            return;
        }
        // Offline and fallback sources are refused here even though the lookup returned a non-null
        // source.
        if (adSource instanceof OfflineAdSource || adSource instanceof FallbackAdSource) {
            ContentLog.notSupport(SceneStringResolver.resolve("") + contentId + SceneStringResolver.resolve(""));
            return;
        }

        VersionInfoHelper.VersionInfo versionInfo = VersionInfoHelper.getVersionInfo(contentId);
        // Missing version info counts as passing. With a target of 300, an installed 250 logs the
        // target name and returns, while 300 or more sets initStarted.
        if (versionInfo == null || versionInfo.getVersionCode() >= targetVersionCode) {
            initStarted = true;
        } else {
            ContentLog.notSupport(SceneStringResolver.resolve("") + contentId + SceneStringResolver.resolve("") + targetVersionName);
            return;
        }
        // A source that is already ready is not initialised again, but initStarted has already
        // been set.
        if (adSource.isReady()) {
            return;
        }
        adSource.init(context, sceneAdParams);
    }


    /**
     * Null or empty text logs the given message and clears initStarted, so initEnable returns
     * false until checkAndInitAd passes again.
     */
    public void checkEmpty(String text, String notSupport) {
        if (TextUtils.isEmpty(text)) {
            ContentLog.notSupport(notSupport);
            initStarted = false;
        }
    }

    public boolean initEnable() {
        return initStarted && adSource != null && adSource.isReady();
    }
}
