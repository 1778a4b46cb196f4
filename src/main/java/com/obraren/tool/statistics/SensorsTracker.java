/*
 * Wraps the Sensors Data analytics SDK behind static helpers. initSensors starts the SDK with
 * collection on or off and registers super properties. It also installs a track callback and an
 * event listener that force uploads, and turns on automatic start, end and page tracking.
 * identifyUser ties events to a token, enables collection and fetches server-supplied properties.
 * Those properties pass through filterProperties, whose rejected keys collect in the static
 * pendingErrors list; two seconds after a successful fetch, each collected error is sent as an
 * event. The other helpers build small property objects and send them through the shared SDK
 * instance that initSensors starts.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.BuildUtils;
import com.obraren.tool.utils.DelayedTaskUtils;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.SpUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigHelper;
import unnamed.ReportClient;
import unnamed.SessionUtils2;
import unnamed.TokenProvider;

public class SensorsTracker {

    private static final String firstLaunchKey = StringDecryptor.decode("");
    private static final String versionKey = StringDecryptor.decode("");
    private static final String TAG = SensorsTracker.class.getSimpleName();
    /**
     * isValidKey and filterProperties append to this list, and the delayed task in
     * reportRemoteProperties reads it. Because it is static, it spans every fetch made in the
     * process.
     */
    private static List<PropertyError> pendingErrors = new ArrayList<>();

    /**
     * A null or empty name drops the event without any notice. Null properties become an empty
     * object, so the SDK is never given null.
     */
    public static void trackEvent2(String eventName, JSONObject properties) {
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (properties == null) {
            properties = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }

    // 属性key的校验规则
    private static final Pattern namePattern = Pattern.compile(StringDecryptor.decode(""), Pattern.CASE_INSENSITIVE);

    /**
     * Returns false and records an error when the key is null or empty, or when it does not match
     * namePattern. matches tests the whole key against the pattern, ignoring case.
     */
    private static boolean isValidKey(String key) {
        if (key == null || key.length() < 1) {
            pendingErrors.add(new PropertyError(StringDecryptor.decode(""), StringDecryptor.decode("")));
            return false;
        }

        if (!namePattern.matcher(key).matches()) {
            pendingErrors.add(new PropertyError(key, StringDecryptor.decode("") + key + StringDecryptor.decode("")));
            return false;
        }

        return true;
    }

    /**
     * Copies a fastjson object into an org.json object, keeping only entries that pass the checks.
     * Null input yields an empty object. Each key is checked for validity and an allowed value
     * type. Over-long strings are cut in place in the source map before the copy is taken. For
     * example, a 10000-character string under an ordinary key is replaced by its first 8191
     * characters plus a fixed suffix, and an error is recorded. An exception for one key records
     * an error for that key, and the loop moves on to the next one.
     */
    private static JSONObject filterProperties(com.alibaba.fastjson.JSONObject properties) {
        JSONObject jsonObject = new JSONObject();
        if (properties == null) {
            return jsonObject;
        }
        final Set<String> keySet = properties.keySet();
        for (String key : keySet) {
            // 过滤非法的key，并记录错误
            if (!isValidKey(key)) {
                continue;
            }
            try {
                // A null value fails every instanceof test. Its toString call then throws, and the
                // catch below records the key instead.
                final Object value = properties.get(key);
                // 只允许字符串、数字、数组、布尔和日期类型的值
                if ((!(value instanceof CharSequence))
                        && (!(value instanceof Number))
                        && (!(value instanceof com.alibaba.fastjson.JSONArray))
                        && (!(value instanceof Boolean))
                        && (!(value instanceof Date))) {
                    pendingErrors.add(new PropertyError(key, StringDecryptor.decode("") + key + StringDecryptor.decode("") + value.toString() + StringDecryptor.decode("")));
                    continue;
                }


                // 特殊key对于长度的单独处理
                if (StringDecryptor.decode("").equals(key)) {
                    // 特殊key的值超过16382的情况
                    if (value instanceof String && ((String) value).length() > 16382) {
                        properties.put(key, ((String) value).substring(0, 16382) + StringDecryptor.decode(""));

                        pendingErrors.add(new PropertyError(key, StringDecryptor.decode("") + key + StringDecryptor.decode("") + value.toString() + StringDecryptor.decode("")));
                    }
                } else {
                    // 其他key的值超过8191的情况
                    if (value instanceof String && ((String) value).length() > 8191) {
                        properties.put(key, ((String) value).substring(0, 8191) + StringDecryptor.decode(""));

                        LogUtils2.log(StringDecryptor.decode("") + key + StringDecryptor.decode("") + value.toString() + StringDecryptor.decode(""));

                        pendingErrors.add(new PropertyError(key, StringDecryptor.decode("") + key + StringDecryptor.decode("") + value.toString() + StringDecryptor.decode("")));
                    }
                }

                // 取回可能已被截断的值
                jsonObject.put(key, value instanceof com.alibaba.fastjson.JSONArray ? new JSONArray((com.alibaba.fastjson.JSONArray) value) : properties.get(key));
            } catch (Exception e) {
                pendingErrors.add(new PropertyError(key, StringDecryptor.decode("") + key + StringDecryptor.decode("")));
            }
        }
        return jsonObject;
    }

    /**
     * 注册布尔类型的公共属性
     */
    public static void registerBooleanProperty(boolean value) {
        // Registers a single fixed key as a super property, so the SDK attaches it to each later
        // event. A JSON failure is only printed.
        try {
            JSONObject booleanProp = new JSONObject();
            booleanProp.put(StringDecryptor.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(booleanProp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackInstallEvent(String action, String label) {
        // Sends one event with the action, the label (left out when empty), and the Android SDK
        // level as a string.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decode(""), action);

            if (!StringUtils.isEmpty(label)) {
                properties.put(StringDecryptor.decode(""), label);
            }

            properties.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecryptor.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化神策
     *
     * @param isCompliance 为true时识别用户并开启数据采集，否则关闭数据采集
     * @param isDebug     开启日志
     */
    public static void initSensors(final Application application, boolean isCompliance, boolean isDebug) {
        // Debug builds use the second provider's test server URL and other builds its production
        // URL. The chosen value is the URL the SDK is configured with.
        String token = BuildUtils.isDebug() ? ProviderRouter.getInstance().getSecondProvider().getTestServerUrl() : ProviderRouter.getInstance().getSecondProvider().getServerUrl();
        SAConfigOptions saConfigOptions = new SAConfigOptions(token);

        saConfigOptions.enableHeatMap(true);
        saConfigOptions.enableLog(isDebug);

        // Without compliance, the SDK starts with collection off. In this class, only identifyUser
        // turns it back on.
        if (!isCompliance) {
            saConfigOptions.disableDataCollect();
        }

        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // identifyUser goes through sharedInstance, so it can only run after
        // startWithConfigOptions.
        if (isCompliance) {
            identifyUser(application);
        }
        String sessionId = SessionUtils2.getSessionId(application);

        // An exception anywhere in this block, for example from a provider call, skips everything
        // after it, including registration of the super properties.
        try {

            JSONObject profile = new JSONObject();
            profile.put(StringDecryptor.decode(""), ProviderRouter.getInstance().getSecondProvider().getChannel());
            profile.put(StringDecryptor.decode(""), sessionId);
            profile.put(StringDecryptor.decode(""), AppUtils.getAppName());

            final String firstLaunchKey = SensorsTracker.firstLaunchKey;
            // The flag reads true when it has never been written, so the profile is sent once, on
            // the first initialisation only.
            if (SpUtils.getBoolean(firstLaunchKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                // 设置当前为否，下一次不会再统计了
                SpUtils.putBoolean(firstLaunchKey, false);
            }


            // These values become super properties, attached by the SDK to each event tracked
            // afterwards. The app version code is stored once as a string and once as a number.
            JSONObject commonInfo = new JSONObject();
            commonInfo.put(StringDecryptor.decode(""), ProviderRouter.getInstance().getSecondProvider().getChannel());
            commonInfo.put(StringDecryptor.decode(""), sessionId);
            commonInfo.put(StringDecryptor.decode(""), !TextUtils.isEmpty(NetworkInfo2.getAccessToken()));
            commonInfo.put(StringDecryptor.decode(""), ProviderRouter.getInstance().getEighthProvider().getPrdId());
            commonInfo.put(StringDecryptor.decode(""), AdConfigHelper.getAdConfig());
            commonInfo.put(StringDecryptor.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            commonInfo.put(StringDecryptor.decode(""), sessionId);
            commonInfo.put(StringDecryptor.decode(""), AppUtils.getAppVersionCode());
            commonInfo.put(StringDecryptor.decode(""), StatisticsBuildConfig.VERSION_CODE);
            SensorsDataAPI.sharedInstance().registerSuperProperties(commonInfo);
        } catch (Exception ignore) {
        }


        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String event, JSONObject propertiesObject) {
                // For two event names, this runs at most once per day of the year. On a fresh
                // install the stored day defaults to 0, which never equals a day of the year (1 to
                // 366), so the first matching event triggers it. On a mismatch it runs the report
                // client, flushes the SDK queue after 300 ms and stores today's day.
                if (event.equals(StringDecryptor.decode(""))
                        || event.equals(StringDecryptor.decode(""))) {
                    int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    if (day != SpUtils.getInt(StringDecryptor.decode(""), 0)) {
                        ReportClient client = ReportClient.getInstance(application);
                        client.report();

                        DelayedTaskUtils.runDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300L);

                        SpUtils.putInt(StringDecryptor.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                // Returning true lets every event through unchanged.
                return true;
            }
        });

        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {

            @Override
            public void trackEvent(JSONObject event) {
                try {
                    // getString throws JSONException when the field is missing. The catch below
                    // only prints it.
                    String eventName = event.getString(StringDecryptor.decode(""));
                    if (eventName.equals(StringDecryptor.decode(""))) {
                        // One event name forces a flush of the SDK queue one second later.
                        DelayedTaskUtils.runDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 1000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The remaining listener callbacks do nothing.
            @Override
            public void login() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });


        SensorsDataAPI.sharedInstance().enableLog(isDebug);
        // Auto-tracking and installation tracking are switched on last, after the callback and the
        // listener are in place.
        enableAutoTrackTypes();
        trackInstallation2();

    }

    public static void trackInstallEvent2(String action, String label) {
        // Same steps as trackInstallEvent: action, optional label, SDK level, one event.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decode(""), action);

            if (!StringUtils.isEmpty(label)) {
                properties.put(StringDecryptor.decode(""), label);
            }

            properties.put(StringDecryptor.decode(""), String.valueOf(Build.VERSION.SDK_INT));
            SensorsDataAPI.sharedInstance().track(StringDecryptor.decode(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void identifyUser(Context context) {
        // Identifies the user by the token, turns collection on (needed when initSensors started
        // with it off), then fetches the server-supplied properties.
        SensorsDataAPI.sharedInstance().identify(TokenProvider.getToken(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
        reportRemoteProperties(context);
    }

    public static void registerSuperProperty(String value) {
        // Registers the given string under one fixed key as a super property. A JSON failure is
        // only printed.
        try {
            JSONObject property = new JSONObject();
            property.put(StringDecryptor.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(property);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void enableAutoTrackTypes() {
        try {
            // Enables three kinds of automatic event plus page-view tracking for fragments. Any
            // exception is only printed.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            // 启动程序的事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            // 退出程序的事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            // 浏览页面的事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //其他事件
    public static void trackKeyValue(String key, String value) {
        // If building the properties fails, trackEvent2 still sends the event with whatever fields
        // were added before the failure.
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecryptor.decode(""), key);
            properties.put(StringDecryptor.decode(""), value);
            properties.put(StringDecryptor.decode(""), "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEvent2(StringDecryptor.decode(""), properties);
    }

    public static void enableWebViewTracking(WebView webView) {
        // A null WebView is ignored.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    /**
     * 新安装用户统计
     */
    private static void trackInstallation2() {
        // Called on every run of initSensors.
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecryptor.decode(""));
    }

    /**
     * 服务端下发属性上传
     */
    private static void reportRemoteProperties(Context context) {
        // A null context returns without making any request.
        if (context == null) {
            return;
        }
        ReportClient client = ReportClient.getInstance(context.getApplicationContext());
        client.request(new IResponse<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject object) {
                // Only entries that passed filterProperties are registered. The task below sends
                // one event per pending error after a two-second delay.
                SensorsDataAPI.sharedInstance().registerSuperProperties(filterProperties(object));
                // 延迟上报被过滤的属性
                DelayedTaskUtils.runDelayed(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        for (PropertyError pendingError : pendingErrors) {
                            jsonObject.put(StringDecryptor.decode(""), pendingError.getKey());
                            jsonObject.put(StringDecryptor.decode(""), pendingError.getMessage());
                            trackEvent2(StringDecryptor.decode(""), jsonObject);
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }
                }, 2000L);

            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure, the code and message are only logged, and no super properties are
                // registered.
                LogUtils2.log(StringDecryptor.decode("") + code + StringDecryptor.decode("") + msg);
            }
        });
    }

    /**
     * Holds one rejected property: the offending key, or a fixed placeholder when the key was null
     * or empty, together with a message describing the problem.
     */
    public static class PropertyError {
        private String key;
        private String message;

        public PropertyError(String key, String message) {
            this.key = key;
            this.message = message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getMessage() {
            return message;
        }

        public String getKey() {
            return key;
        }
    }
}
