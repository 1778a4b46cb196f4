/*
 * Builds the network requests that fetch the content-aggregation switch config and the
 * per-platform app keys, and refreshes the shared ContentPlatformKeyManager from the latter. Each
 * builder method creates a ContentRequest through the base class's getNetController(), attaches a
 * ResponseParser through loadRequest, and returns the request unsent, so the caller must still
 * start it. The parsers run when the response arrives and read the instance fields requestUrl and
 * sessionId at that moment, not when the request was built. They also report success or failure to
 * ContentStatistics, tagged with the session id.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentPlatformKeyManager;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentPlatformKey;
import com.xm.ark.content.base.model.IContentConstants;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.utils.DecodeCompat;
import com.xm.ark.content.base.utils.ThreadCompat;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiUtils;
import unnamed.ResponseParser;
import unnamed.ContentStatisticsHelper;

/**
 * 网络请求
 */
public final class ContentNetworkController extends BaseContentNetworkController {

    /**
     * 最后请求的url
     */
    private String requestUrl;

    /**
     * 创建时生成的sessionId
     */
    private String sessionId = ContentStatisticsHelper.generateRequestId();

    /**
     * Only passes the context on; the field initializer gives every controller instance its own
     * freshly generated sessionId.
     */
    public ContentNetworkController(Context context) {
        super(context);
    }

    /**
     * 更新平台AppKey配置
     */
    public static void update(final Context context) {
        // The work is handed to ThreadCompat.run, and each call builds a new controller, so every
        // refresh gets a new session id.
        ThreadCompat.run(new Runnable() {

            @Override
            public void run() {
                new ContentNetworkController(context).getContentKeyConfig()
                        // 2、请求回调
                        .success(new Response.Listener<Map<String, ContentPlatformKey>>() {
                            @Override
                            public void onResponse(Map<String, ContentPlatformKey> items) {
                                // A null map comes from the parser when the response, its data
                                // field or the decoded text is missing; the manager then keeps the
                                // keys it already had.
                                if (items == null) {
                                    return;
                                }
                                ContentPlatformKeyManager.getInstance().update(items);
                            }
                        })
                        // 1、立即请求
                        .requestOkHttp();
            }
        });
    }

    /**
     * 获取内容聚合开关配置
     */
    public ContentRequest<ContentConfig> getContentConfig(@Nullable String userId) {

        // With org.json, putting a null userId removes the key, so an anonymous call sends an
        // empty body rather than an explicit null.
        final JSONObject data = new JSONObject();
        try {
            data.put(SceneStringResolver.decode(""), userId);
        } catch (JSONException e) {
            ContentLog.developE(e);
        }

        // The URL is kept on the instance because the parser reads it later; if this method is
        // called twice before a response arrives, the debug log shows the newer URL.
        requestUrl = getUrl(SceneStringResolver.decode(""));
        ContentRequest<ContentConfig> request = getNetController().url(requestUrl)
                .body(data)
                .errorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The session id is read when the error arrives, so a setSessionId call
                        // made after building still changes what gets reported.
                        ContentStatistics.newRequest(SceneStringResolver.decode(""))
                                .put(SceneStringResolver.decode(""), sessionId)
                                .request23();
                    }
                })
                // 构建请求对象
                .build();

        // 加载请求
        loadRequest(request, new ResponseParser<ContentConfig, JSONObject>() {

            // The parser runs in ContentRequest.onResponse before its result is posted to the
            // success listener, so a null returned here reaches that listener as null.
            @Override
            public ContentConfig onResponse(JSONObject json) {

                // A missing body is reported with the same failure event and session tag as a
                // network error.
                if (json == null) {
                    ContentStatistics.newRequest(SceneStringResolver.decode(""))
                            .put(SceneStringResolver.decode(""), sessionId)
                            .request23();
                    return null;
                }

                String text = json.toString();
                // fastjson maps the whole response object onto ContentConfig; a null result is
                // treated like a missing response.
                ContentConfig config = JSON.parseObject(text, ContentConfig.class);

                if (config == null) {
                    ContentStatistics.newRequest(SceneStringResolver.decode(""))
                            .put(SceneStringResolver.decode(""), sessionId)
                            .request23();
                    return null;
                }

                if (ContentLog.isDebug()) {
                    ContentLog.d(SceneStringResolver.decode("") + requestUrl + SceneStringResolver.decode("") + text);
                }

                // The session id is stamped onto the config so that later users of the config
                // carry the same id as the statistics events.
                config.setSessionId(sessionId);

                // The success event carries the parsed config itself instead of just the session
                // id.
                ContentStatistics.newRequest(SceneStringResolver.decode(""))
                        .config(config)
                        .request23();

                return config;
            }
        });

        // The request is returned unsent; nothing happens until requestOkHttp or requestAfterLogin
        // is called on it.
        return request;
    }

    /**
     * 获取平台AppKey
     */
    public ContentRequest<Map<String, ContentPlatformKey>> getContentKeyConfig() {

        // Unlike getContentConfig, this keeps the URL in a local variable, so the debug log always
        // shows this call's URL.
        final String url = getUrl(SceneStringResolver.decode(""));
        // It is sent as a POST with the default user id as a form parameter, not as a JSON body.
        ContentRequest<Map<String, ContentPlatformKey>> request = getNetController().url(url)
                .method(Request.Method.POST)
                .param(SceneStringResolver.decode(""), IContentConstants.DEFAULT_USER_ID)
                .build();

        loadRequest(request, new ResponseParser<Map<String, ContentPlatformKey>, JSONObject>() {

            @Override
            public Map<String, ContentPlatformKey> onResponse(JSONObject response) {

                if (response == null) {
                    return null;
                }

                // The keys arrive as one encoded string field; an empty or missing field yields
                // null, which update ignores.
                String data = response.optString(SceneStringResolver.decode(""));
                if (TextUtils.isEmpty(data)) {
                    return null;
                }

                // The field is RSA-decoded with a key from SceneStringResolver, and the result is
                // parsed below as a JSON array.
                String text = DecodeCompat.rsa(data, SceneStringResolver.decode(""));
                if (ContentLog.isDebug()) {
                    ContentLog.d(SceneStringResolver.decode("") + url + SceneStringResolver.decode("") + text);
                }

                // 数据结果
                Map<String, ContentPlatformKey> keys = new LinkedHashMap<>();

                JSONArray typesArr = null;
                try {
                    typesArr = new JSONArray(text);
                } catch (JSONException e) {
                    ContentLog.developE(e);
                }

                // Unparsable decoded text gives an empty map, not null, so it passes update's null
                // check.
                if (typesArr == null) {
                    return keys;
                }

                try {
                    // A JSONException from a nested settings string stops the loop; entries
                    // already put are kept and returned.
                    for (int u = 0; u < typesArr.length(); u++) {

                        JSONObject obj = typesArr.optJSONObject(u);
                        ContentPlatformKey k = new ContentPlatformKey();

                        k.platform = obj.optString(SceneStringResolver.decode(""));
                        k.platformType = obj.optString(SceneStringResolver.decode(""));
                        k.appId = obj.optString(SceneStringResolver.decode(""));
                        k.appKey = obj.optString(SceneStringResolver.decode(""));

                        // Extra settings come as a JSON string nested inside the entry and can
                        // override appId.
                        String json = obj.optString(SceneStringResolver.decode(""));
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject jsonObj = new JSONObject(json);
                            k.appPartner = jsonObj.optString(SceneStringResolver.decode(""));
                            k.appWebKey = jsonObj.optString(SceneStringResolver.decode(""));

                            k.appSecureKey = jsonObj.optString(SceneStringResolver.decode(""));
                            // If the first secure-key field is empty, the key is read from a
                            // second field in the same nested object.
                            if (TextUtils.isEmpty(k.appSecureKey)) {
                                k.appSecureKey = jsonObj.optString(SceneStringResolver.decode(""));
                            }

                            // For one particular platform value, appId is taken from the nested
                            // settings instead of the top-level field.
                            if (SceneStringResolver.decode("").equals(k.platform)) {
                                k.appId = jsonObj.optString(SceneStringResolver.decode(""));
                            }
                        }

                        // Entries are keyed by platform followed by platformType, e.g. "x" and "1"
                        // give "x1"; a duplicate key replaces the value but keeps the first
                        // entry's position in the LinkedHashMap.
                        keys.put(k.platform + k.platformType, k);
                    }
                } catch (JSONException e) {
                    ContentLog.developE(e);
                }

                return keys;
            }
        });

        return request;
    }

    /**
     * It returns the application context, not the context passed to the constructor.
     */
    public Context getContext() {
        return mContext.getApplicationContext();
    }

    @Override
    public String getHost() {
        // The host comes from ApiUtils rather than from any per-instance setting.
        return ApiUtils.host();
    }

    /**
     * 设置sessionId
     */
    public void setSessionId(String newSessionId) {
        // Only callbacks and statistics that run after this call see the new id; a ContentConfig
        // already parsed keeps the old one.
        this.sessionId = newSessionId;
    }

    @Override
    public String getFunName() {
        return SceneStringResolver.decode("");
    }
}
