/*
 * Abstract base for an ad source. Subclasses must supply init and a type name, and may override
 * the other hooks, whose defaults do nothing or return false, 0 or null. Readiness is a volatile
 * flag that only initSucceed sets, so isReady stays false until a subclass calls it.
 */
package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

public abstract class AdSource {

    protected boolean needHandleActivityStart = true;
    private volatile boolean ready;

    public abstract void init(Context context, SceneAdParams params);

    public abstract String getSourceType();

    public String getRealSourceType() {
        return getSourceType();
    }

    public void initWhenActivityStart(Activity activity) {
    }

    public void personalEnable(boolean personalEnable) {
    }

    public boolean canCache(int adType) {
        return false;
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    protected void initSucceed() {
        ready = true;
    }
}
