/*
 * Central event reporter: every public method ends in doStatistics. doStatistics wraps a topic and
 * its properties into a body posted through the network layer. It then passes the same properties
 * to SensorsDataSender and, when one is configured, to the third-party statistics. The many track,
 * report and upload names only differ in how they build the property object. One lazily created
 * instance holds the application context and an optional window name. That name is stamped onto
 * later events that lack that key.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.sensorsdata.SensorsDataSender;
import com.xm.ark.statistics.third_party.ThirdPartyFactory;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * SDK 统计: 组装事件, 经网络层上报, 同时交给神策与产品自有的第三方统计
 */
public class StatisticsManager {

    private static final String TAG = SceneStringResolver.resolve("");

    /**
     * volatile so the double-checked creation in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile StatisticsManager sInstance;

    private final Context mContext;
    /**
     * Set by setWindowName and added by doStatistics to any event whose properties lack that key;
     * null turns the stamping off.
     */
    private String mWindowName;

    private StatisticsManager(Context context) {
        // Only the application context is kept, whatever context the first caller passes in.
        mContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later callers get the same instance whatever
     * context they pass.
     */
    public static StatisticsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsManager.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsManager(context);
                }
            }
        }
        return sInstance;
    }

    public static StatisticsManager getIns(Context context) {
        return getInstance(context);
    }

    /**
     * 上报一个事件
     */
    public void doStatistics(String topic, JSONObject properties) {
        // A null object is replaced by an empty one, so the network body, the Sensors call and the
        // third-party upload all get a non-null object.
        if (properties == null) {
            properties = new JSONObject();
        }
        try {
            // The caller's own object is modified in place, so the window name also appears in
            // what the caller holds.
            if (mWindowName != null && !properties.has(SceneStringResolver.resolve(""))) {
                properties.put(SceneStringResolver.resolve(""), mWindowName);
            }
            JSONObject data = new JSONObject();
            data.put(SceneStringResolver.resolve(""), topic);
            data.put(SceneStringResolver.resolve(""), properties);
            // Success and Fail callbacks only log, so the outcome of this request does not affect
            // the Sensors and third-party steps below.
            NetRequest.requestBuilder(mContext)
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), SceneStringResolver.resolve(""), SceneStringResolver.resolve("")))
                    .Json(data)
                    .Success(response -> LogUtils.logv(TAG, topic))
                    .Fail(error -> LogUtils.loge(TAG, topic + SceneStringResolver.resolve("") + error.getMessage()))
                    .build()
                    .request();
        } catch (Exception e) {
            // A JSON or request-building error is logged here and does not stop the two forwards
            // below.
            LogUtils.loge(TAG, e);
        }
        SensorsDataSender.getInstance().sendEvent(topic, properties);
        // Looked up on every event, so a change of the configured class takes effect on the next
        // call; null means none is configured.
        IThirdPartyStatistics thirdPartyStatistics = ThirdPartyFactory.getStatistics();
        if (thirdPartyStatistics != null) {
            thirdPartyStatistics.execUpload(mContext, topic, properties);
        }
    }

    public void trackEvent(String eventName, JSONObject properties) {
        doStatistics(eventName, properties);
    }

    /**
     * A null map goes on as null and doStatistics turns it into an empty object.
     */
    public void trackEvent(String eventName, Map<String, ?> properties) {
        doStatistics(eventName, properties != null ? new JSONObject(properties) : null);
    }

    public void trackEvent(String eventName, String value) {
        doStatistics(eventName, toJson(SceneStringResolver.resolve(""), value));
    }

    public void track(String eventName, JSONObject properties) {
        doStatistics(eventName, properties);
    }

    public void track(String eventName, String value) {
        trackEvent(eventName, value);
    }

    public void onEvent(String eventName, Map<String, ?> properties) {
        trackEvent(eventName, properties);
    }

    public void uploadEvent(String eventName, String value) {
        trackEvent(eventName, value);
    }

    /**
     * Title, button name and extra go under three fixed keys; a null argument leaves its key out,
     * see put.
     */
    public void trackClick(String title, String buttonName, String extra) {
        JSONObject properties = toJson(SceneStringResolver.resolve(""), title);
        put(properties, SceneStringResolver.resolve(""), buttonName);
        put(properties, SceneStringResolver.resolve(""), extra);
        doStatistics(SceneStringResolver.resolve(""), properties);
    }

    public void reportClick(String title, String buttonName, String extra) {
        trackClick(title, buttonName, extra);
    }

    public void onClickEvent(String title, String buttonName, String extra) {
        trackClick(title, buttonName, extra);
    }

    public void trackWindow(String windowName) {
        doStatistics(SceneStringResolver.resolve(""), toJson(SceneStringResolver.resolve(""), windowName));
    }

    public void reportWindow(String windowName) {
        trackWindow(windowName);
    }

    /**
     * Affects only doStatistics calls made after it.
     */
    public void setWindowName(String windowName) {
        mWindowName = windowName;
    }

    public void uploadActivityShow(String activityEntrance, String activitySource) {
        doStatistics(SceneStringResolver.resolve(""), toJson(new SceneAdPath(activityEntrance, activitySource)));
    }

    public void trackActivityEntrance(String activityEntrance, String activitySource) {
        uploadActivityShow(activityEntrance, activitySource);
    }

    /**
     * Click and show differ only in topic; both build their properties through adJson.
     */
    public void reportClick(SceneAdRequest request, String sourceType, String positionId, int adStyle,
                            Map<String, Object> extra, Map<String, Object> transparent) {
        doStatistics(SceneStringResolver.resolve(""), adJson(request, sourceType, positionId, adStyle, extra, transparent));
    }

    public void reportShow(SceneAdRequest request, String sourceType, String positionId, int adStyle,
                           Map<String, Object> extra, Map<String, Object> transparent) {
        doStatistics(SceneStringResolver.resolve(""), adJson(request, sourceType, positionId, adStyle, extra, transparent));
    }

    public void reportVideoStat(String sceneAdId, String sourceType, String positionId, int adStyle, JSONObject videoStat) {
        JSONObject properties = adJson(new SceneAdRequest(sceneAdId), sourceType, positionId, adStyle, null, null);
        // Video stats are merged after the ad fields, so a video key equal to an ad key overwrites
        // it.
        putAll(videoStat, properties);
        doStatistics(SceneStringResolver.resolve(""), properties);
    }

    public void reportVideoStat(String sceneAdId, String sourceType, String positionId, int adStyle, Map<String, Object> videoStat) {
        // A null map becomes a null JSONObject, which putAll skips.
        reportVideoStat(sceneAdId, sourceType, positionId, adStyle, videoStat != null ? new JSONObject(videoStat) : null);
    }

    /**
     * 广告请求、填充、展示、点击的运营上报
     */
    public void reportOperate(String callbackId, String positionId, UROIAdEnum.Operate operate, String sourceType,
                              Double ecpm, String title) {
        JSONObject properties = toJson(SceneStringResolver.resolve(""), callbackId);
        put(properties, SceneStringResolver.resolve(""), positionId);
        // The enum constant's name is sent, or nothing when operate is null.
        put(properties, SceneStringResolver.resolve(""), operate != null ? operate.name() : null);
        put(properties, SceneStringResolver.resolve(""), sourceType);
        put(properties, SceneStringResolver.resolve(""), ecpm);
        put(properties, SceneStringResolver.resolve(""), title);
        doStatistics(SceneStringResolver.resolve(""), properties);
    }

    public void reportAdError(int type, String adPosId, String sourceType, String positionId, String message) {
        JSONObject properties = toJson(SceneStringResolver.resolve(""), adPosId);
        put(properties, SceneStringResolver.resolve(""), type);
        put(properties, SceneStringResolver.resolve(""), sourceType);
        put(properties, SceneStringResolver.resolve(""), positionId);
        put(properties, SceneStringResolver.resolve(""), message);
        doStatistics(SceneStringResolver.resolve(""), properties);
    }

    private JSONObject adJson(SceneAdRequest request, String sourceType, String positionId, int adStyle,
                              Map<String, Object> extra, Map<String, Object> transparent) {
        // With a null request the object starts empty and the product id is left out.
        JSONObject properties = request != null ? toJson(request.getAdPath()) : new JSONObject();
        if (request != null) {
            put(properties, SceneStringResolver.resolve(""), request.getAdProductId());
        }
        put(properties, SceneStringResolver.resolve(""), sourceType);
        put(properties, SceneStringResolver.resolve(""), positionId);
        put(properties, SceneStringResolver.resolve(""), adStyle);
        if (extra != null) {
            // extra is merged before transparent, so on a shared key the transparent value wins,
            // and both override the fixed ad fields set above.
            putAll(new JSONObject(extra), properties);
        }
        if (transparent != null) {
            putAll(new JSONObject(transparent), properties);
        }
        return properties;
    }

    private static JSONObject toJson(SceneAdPath path) {
        JSONObject properties = new JSONObject();
        if (path != null) {
            put(properties, SceneStringResolver.resolve(""), path.getActivityEntrance());
            put(properties, SceneStringResolver.resolve(""), path.getActivitySource());
        }
        return properties;
    }

    private static JSONObject toJson(String key, Object value) {
        JSONObject properties = new JSONObject();
        put(properties, key, value);
        return properties;
    }

    /**
     * Copies every top-level key of src into dest, overwriting existing ones; values are taken by
     * reference, so nested objects are shared.
     */
    private static void putAll(JSONObject src, JSONObject dest) {
        if (src == null) {
            return;
        }
        Iterator<String> keys = src.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            put(dest, key, src.opt(key));
        }
    }

    /**
     * JSONObject.put with a null value removes the key instead of storing null, so null arguments
     * just omit fields; a JSONException, such as for a non-finite number, is printed and that
     * field skipped.
     */
    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
