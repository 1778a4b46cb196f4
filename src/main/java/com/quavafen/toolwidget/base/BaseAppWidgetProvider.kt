/*
 * Base widget provider that passes each lifecycle callback to the framework first and then writes
 * one log entry under a shared tag. Its companion helpers build service, activity and broadcast
 * PendingIntents. Each helper calls a PushAutoTrackHelper hook before and after the PendingIntent
 * factory call. Each helper returns null when the context is null or when any step throws, so
 * callers must handle a null result.
 */
package com.quavafen.toolwidget.base

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.obraren.step_obraren.StringDecryptor
import com.obraren.tool.utils.LogUtils2

/**
 * Declared open so widget subclasses inherit the logging; an override that calls super still
 * produces the log line.
 */
open class BaseAppWidgetProvider : AppWidgetProvider() {

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        LogUtils2.log(logTag, StringDecryptor.decode(""))
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        LogUtils2.log(logTag, StringDecryptor.decode(""))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        LogUtils2.log(logTag, StringDecryptor.decode(""))
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // For widget broadcasts, super.onReceive dispatches to onUpdate, onDeleted and the other
        // callbacks, so that callback's log line is written before this one.
        super.onReceive(context, intent)
        LogUtils2.log(logTag, StringDecryptor.decode(""))
    }

    override fun onRestored(context: Context?, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LogUtils2.log(logTag, StringDecryptor.decode(""))
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtils2.log(logTag, StringDecryptor.decode(""))
    }

    companion object {

        /**
         * Evaluated once when the companion is first used, and shared by the logs of every
         * subclass.
         */
        private val logTag = StringDecryptor.decode("")

        /**
         * 通过service启动的intent
         * @param context 上下文
         * @param requestCode 请求码
         * @param intent 启动的意图
         * @param flags PendingIntent.FLAG_ONE_SHOT、PendingIntent.FLAG_NO_CREATE、PendingIntent.FLAG_CANCEL_CURRENT、PendingIntent.FLAG_UPDATE_CURRENT
         */
        @JvmStatic
        fun getServiceIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            var pendingIntent: PendingIntent? = null
            try {
                // The Elvis return leaves the whole function with null before any hook runs.
                context?: return null
                // This hook sees the request before the PendingIntent exists, and the matching
                // hook afterwards receives the created instance, so the two calls must stay around
                // the factory call.
                PushAutoTrackHelper.hookIntentGetService(context, requestCode, intent, flags)
                // With FLAG_NO_CREATE and no matching PendingIntent, getService returns null;
                // assigning that to this non-null val throws NullPointerException, which the catch
                // turns into a null result.
                val pendingIntent1 : PendingIntent = PendingIntent.getService(context, requestCode, intent, flags);
                PushAutoTrackHelper.hookPendingIntentGetService(pendingIntent1, context, requestCode, intent, flags)
                pendingIntent = pendingIntent1
            } catch (e: Exception) {
                pendingIntent = null
            }
            return pendingIntent
        }

        /**
         * 通过activity启动的intent
         * @param context 上下文
         * @param requestCode 请求码
         * @param intent 启动的意图
         * @param flags PendingIntent.FLAG_ONE_SHOT、PendingIntent.FLAG_NO_CREATE、PendingIntent.FLAG_CANCEL_CURRENT、PendingIntent.FLAG_UPDATE_CURRENT
         */
        @JvmStatic
        fun getActivityIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            var pendingIntent: PendingIntent? = null
            try {
                context?: return null
                PushAutoTrackHelper.hookIntentGetActivity(context, requestCode, intent, flags)
                // Same null-on-failure path as getService, including the FLAG_NO_CREATE case.
                val pendingIntent1 : PendingIntent = PendingIntent.getActivity(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent1, context, requestCode, intent, flags)
                pendingIntent = pendingIntent1;
            } catch (e: Exception) {
                pendingIntent = null
            }
            return pendingIntent
        }


        /**
         * 通过Broadcast启动的intent
         * @param context 上下文
         * @param requestCode 请求码
         * @param intent 启动的意图
         * @param flags PendingIntent.FLAG_ONE_SHOT、PendingIntent.FLAG_NO_CREATE、PendingIntent.FLAG_CANCEL_CURRENT、PendingIntent.FLAG_UPDATE_CURRENT
         */
        @JvmStatic
        fun getBroadcastIntent(context: Context?, requestCode: Int, intent: Intent, flags: Int): PendingIntent? {
            var pendingIntent: PendingIntent? = null
            try {
                context?: return null
                PushAutoTrackHelper.hookIntentGetBroadcast(context, requestCode, intent, flags)
                // Same as above; the broadcast PendingIntent usually targets this provider's
                // onReceive.
                val pendingIntent1 : PendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent1, context, requestCode, intent, flags)
                pendingIntent = pendingIntent1;
            } catch (e: Exception) {
                pendingIntent = null
            }
            return pendingIntent
        }

    }
}
