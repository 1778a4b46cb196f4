/*
 * Builds and queues a statistics request for the sign-in dialog feature. The body nests the user
 * id, the caller's data, the Android id and the event code in one inner object. Two zero-valued
 * fields sit beside it, and the request goes straight onto the request queue as a
 * JsonObjectRequest.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class QzxSignInNetController extends BaseNetController {
    private final String tag = getClass().getSimpleName();
    private Context context;


    protected QzxSignInNetController(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.decode("");
    }

    /**
     * The address depends on AdCoreConfig.isDebug, so debug builds send to a different endpoint.
     * Because the request is given a non-null body, Volley sends it as a POST.
     */
    void postQzxStatistics(String code, JSONObject data, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        try {
            String url = SceneStringResolver.decode("");
            if (AdCoreConfig.isDebug()){
                url = SceneStringResolver.decode("");
            }

            JSONObject request = new JSONObject();
            JSONObject param = new JSONObject();
            param.put(SceneStringResolver.decode(""), AdCoreConfig.getUserId());
            param.put(SceneStringResolver.decode(""), data);
            param.put(SceneStringResolver.decode(""), Machine.getAndroidId(context));
            param.put(SceneStringResolver.decode(""), code);
            request.put(SceneStringResolver.decode(""), param);
            request.put(SceneStringResolver.decode(""), 0);
            request.put(SceneStringResolver.decode(""), 0);
            Request<JSONObject> jsonRequest = new JsonObjectRequest(url, request, success, error);
            // Caching is turned off so that each statistics call reaches the server.
            jsonRequest.setShouldCache(false);
            mRequestQueue.add(jsonRequest);
        } catch (JSONException e) {
            LogUtils.loge(tag, e);
        }
    }
}
