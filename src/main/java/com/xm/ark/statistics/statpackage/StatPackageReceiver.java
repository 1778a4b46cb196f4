/*
 * Listens for a broadcast whose action and data scheme come from resolved strings, and passes the
 * data URI's scheme-specific part to the shared StatPackageManager. Nothing arrives until
 * registerPackageFilter has registered this receiver with a context.
 */
package com.xm.ark.statistics.statpackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

public final class StatPackageReceiver extends BroadcastReceiver {

    void registerPackageFilter(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(SceneStringResolver.resolve(""));
        filter.addDataScheme(SceneStringResolver.resolve(""));
        // A priority of 1000 places this receiver ahead of lower-priority receivers when the
        // broadcast is delivered in order.
        filter.setPriority(1000);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The tracking helper sees every broadcast, including null or action-less intents, because
        // this call comes before the filter below.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (intent == null || intent.getAction() == null) {
            return;
        }

        if (SceneStringResolver.resolve("").equals(intent.getAction())) {
            LogUtils.logd(StatPackageManager.TAG, SceneStringResolver.resolve(""));
            // The scheme-specific part is everything after the scheme's colon, so a URI of
            // "scheme:abc" hands "abc" to handlePackage.
            StatPackageManager.getInstance(context).handlePackage(intent.getData().getSchemeSpecificPart());
        }
    }
}
