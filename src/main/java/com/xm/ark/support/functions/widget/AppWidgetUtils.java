/*
 * Asks the launcher to pin a widget of the given provider class, with NewAppWidget as the default.
 * On Android O and above, when pinning is supported, it sends a pin request whose callback is a
 * broadcast to the provider class. Otherwise it logs an error, and on older releases it does
 * nothing.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

public class AppWidgetUtils
{

    public static void addAppWidgetShortCuts(Context context)
    {
        addAppWidgetShortCuts(context, NewAppWidget.class);
    }

    public static void addAppWidgetShortCuts(Context context , Class widgetClass)
    {
        // Below API 26 the call does nothing and logs nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName cn = new ComponentName(context, widgetClass);
            // Empty options for the pinned widget.
            Bundle bundle = new Bundle();
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported())
            {
                // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one
                // PendingIntent and update its extras. The surrounding helper calls report its
                // creation to the analytics SDK.
                Intent pinIntent = new Intent(context, widgetClass);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, pinIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, pinIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                appWidgetManager.requestPinAppWidget(cn, bundle, pendingIntent);
            }
            else
            {
                LogUtils.loge(NewAppWidget.TAG,SceneStringResolver.resolve(""));
            }
        }
    }

}
