/*
 * Builds requests that fetch the ad configuration for a named scene and turns each JSON reply into
 * a SceneConfig. Both fetch methods put the scene id and one fixed value into a JSON body. They
 * aim it at a path under the HostConfig host, build a ContentRequest with method code 1, and
 * register a parser with loadRequest before returning the request. The caller then attaches its
 * own listeners and starts the request, as SceneXiaomanFragment does with success, fail and
 * requestAfterLogin.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.util.Log;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HostConfig;
import unnamed.ResponseParser;

/**
 * 场景化接口
 */
public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    @Override
    public String getHost() {
        return HostConfig.getHostUrl();
    }

    /**
     * A JSONException while filling the body is only logged, so the request is still built and
     * sent with whatever pairs were added. The scene parameter is captured by the parser and
     * copied into sceneId, so each parsed result names the scene it was asked for.
     */
    public ContentRequest<SceneConfig> getXiaomanConfig(final String scene) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SceneStringResolver.resolve(""), scene);
            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        final String url = getUrl(SceneStringResolver.resolve(""));
        ContentRequest<SceneConfig> request = getNetController().json(jsonObject)
                .url(url)
                .method(1)
                .build();
        final ResponseParser<SceneConfig, JSONObject> parser = new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig onResponse(JSONObject jsonObject) {
                SceneConfig config = new SceneConfig();
                // A null reply yields a freshly built SceneConfig with nothing filled from the
                // reply and sceneId left unset, rather than a failure.
                if (jsonObject == null) {
                    return config;
                }
                if (ContentLog.isDebug()) {
                    ContentLog.d(SceneStringResolver.resolve("") + url + SceneStringResolver.resolve("") + jsonObject.toString());
                }
                // optString returns an empty string for a missing key, so absent fields arrive as
                // empty strings, never null.
                config.adId = jsonObject.optString(SceneStringResolver.resolve(""));
                config.adInsertId = jsonObject.optString(SceneStringResolver.resolve(""));
                config.placeId = jsonObject.optString(SceneStringResolver.resolve(""));
                config.id = jsonObject.optString(SceneStringResolver.resolve(""));
                config.platformName = jsonObject.optString(SceneStringResolver.resolve(""));
                config.sceneId = scene;

                return config;
            }
        };
        loadRequest(request, parser);
        return request;
    }

    /**
     * Same body, parsing and fallbacks as getXiaomanConfig, aimed at its own path.
     */
    public ContentRequest<SceneConfig> getJuXiangWanConfig(final String scene) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SceneStringResolver.resolve(""), scene);
            jsonObject.put(SceneStringResolver.resolve(""), SceneStringResolver.resolve(""));
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        final String url = getUrl(SceneStringResolver.resolve(""));
        ContentRequest<SceneConfig> request = getNetController().json(jsonObject)
                .url(url)
                .method(1)
                .build();
        final ResponseParser<SceneConfig, JSONObject> parser = new ResponseParser<SceneConfig, JSONObject>() {
            @Override
            public SceneConfig onResponse(JSONObject jsonObject) {
                SceneConfig config = new SceneConfig();
                if (jsonObject == null) {
                    return config;
                }
                if (ContentLog.isDebug()) {
                    ContentLog.d(SceneStringResolver.resolve("") + url + SceneStringResolver.resolve("") + jsonObject.toString());
                }
                // Unlike getXiaomanConfig, the full reply is also written to the error log on
                // every non-null response, whether or not debug logging is on.
                String message = SceneStringResolver.resolve("") + jsonObject.toString();
                Log.e(SceneStringResolver.resolve(""), message);
                config.adId = jsonObject.optString(SceneStringResolver.resolve(""));
                config.adInsertId = jsonObject.optString(SceneStringResolver.resolve(""));
                config.placeId = jsonObject.optString(SceneStringResolver.resolve(""));
                config.id = jsonObject.optString(SceneStringResolver.resolve(""));
                config.platformName = jsonObject.optString(SceneStringResolver.resolve(""));
                config.sceneId = scene;

                return config;
            }
        };
        loadRequest(request, parser);
        return request;
    }

    @Override
    public String getFunName() {
        return SceneStringResolver.resolve("");
    }
}
