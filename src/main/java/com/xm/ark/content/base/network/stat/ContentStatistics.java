/*
 * Gathers event parameters and hands them to one of two tracking back ends. newRequest starts a
 * builder already filled with common parameters by ContentStatisticsHelper; the config overloads
 * add content or scene fields, and put adds single pairs. request sends through StatisticsManager,
 * while request23 and the static send go through dispatch to the SensorsDataSender instance.
 */
package com.xm.ark.content.base.network.stat;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.sensorsdata.SensorsDataSender;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContentStatisticsHelper;

public final class ContentStatistics {

    public static void send(String event, JSONObject params) {
        dispatch(event, params);
    }

    public static ContentStatisticsRequest newRequest(String event) {
        return new ContentStatisticsRequest(event);
    }

    private static final String statTag = SceneStringResolver.resolve("");


    /**
     * The sender is looked up on first use; the second check inside the class lock skips a repeat
     * lookup when another thread finished it while this one waited.
     */
    private static void dispatch(String event, JSONObject params) {
        if (analytics == null) {
            synchronized (ContentStatistics.class) {
                if (analytics == null) {
                    analytics = SensorsDataSender.getInstance();
                }
            }
        }
        analytics.sendEvent(event, params);
    }

    public static class ContentStatisticsRequest {

        private final String eventName;
        private final JSONObject params;

        public ContentStatisticsRequest(String eventName) {
            this.eventName = eventName;
            params = new JSONObject();

            ContentStatisticsHelper.putCommonParams(this);
        }

        public ContentStatisticsRequest config(@Nullable ContentConfig config) {
            if (config == null) {
                return this;
            }
            ContentStatisticsHelper.putContentParams(this, config);
            return this;
        }

        /**
         * Pairs with an empty or null key or a null value are dropped silently; a value org.json
         * rejects, such as a NaN double, is logged and dropped. Either way the builder is
         * returned, so chains keep going.
         */
        public ContentStatisticsRequest put(@NonNull String key, @Nullable Object value) {
            if (!TextUtils.isEmpty(key) && value != null) {
                try {
                    params.put(key, value);
                } catch (JSONException e) {
                    ContentLog.developE(e);
                }
            }

            return this;
        }

        public void request() {
            if (ContentLog.isDebug()) {
                String log = JSONUtils.formatJson(SceneStringResolver.resolve("") + eventName + SceneStringResolver.resolve("") + params.toString() + SceneStringResolver.resolve(""));
                ContentLog.d(SceneStringResolver.resolve(""), log);
            }
            // Uses the context held by AdCoreConfig, so the request needs no context of its own.
            StatisticsManager.getInstance(AdCoreConfig.getContext()).track(eventName, params);
        }

        /**
         * Chosen over the ContentConfig overload by the argument's static type; a bare null
         * literal matches both and does not compile, so callers pass a typed reference. A null
         * reference leaves the request unchanged.
         */
        public ContentStatisticsRequest config(@Nullable SceneConfig config) {
            if (config == null) {
                return this;
            }
            ContentStatisticsHelper.putSceneParams(this, config);
            return this;
        }

        public void request23() {
            if (ContentLog.isDebug()) {
                String log = JSONUtils.formatJson(SceneStringResolver.resolve("") + eventName + SceneStringResolver.resolve("") + params.toString() + SceneStringResolver.resolve(""));
                ContentLog.d(SceneStringResolver.resolve(""), log);
            }
            // Same debug log as request, but the event goes to SensorsDataSender instead of
            // StatisticsManager.
            ContentStatistics.send(eventName, params);
        }
    }


    private static SensorsDataSender analytics;

}
