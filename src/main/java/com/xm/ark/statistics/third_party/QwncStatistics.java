/*
 * Posts one analytics event as JSON through the shared Volley request queue. execUpload nests the
 * caller's properties, request headers, a device identifier and the event name in an inner report
 * object, which goes into an outer body with two zero-valued fields; getUrl picks the endpoint.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONObject;

public class QwncStatistics extends BaseThirdPartyStatistics {
    /**
     * Both endpoints are resolved once, when the class loads.
     */
    private static final String TEST_URL = SceneStringResolver.resolve("");
    private static final String OFFICIAL_URL = SceneStringResolver.resolve("");

    @Override
    public void execUpload(Context context, String eventName, JSONObject jsonObject) {
        IModuleSceneAdService adService = getService();
        try {
            JSONObject requestBody = new JSONObject();
            JSONObject eventReport = new JSONObject();
            JSONObject headers = adService.getRequestHeader();

            eventReport.put(SceneStringResolver.resolve(""), headers);
            // The identifier joins the product ID, a resolved separator and the device's Android
            // ID into one string.
            eventReport.put(SceneStringResolver.resolve(""), adService.getPrdId() + SceneStringResolver.resolve("") + Machine.getAndroidId(context));

            //额外参数
            jsonObject.put(SceneStringResolver.resolve(""), true);
            // The caller's jsonObject is changed in place; when headers exist, one of their values
            // is copied in, and optString gives an empty string if that key is absent.
            if (headers != null) {
                jsonObject.put(SceneStringResolver.resolve(""), headers.optString(SceneStringResolver.resolve("")));
            }

            eventReport.put(SceneStringResolver.resolve(""), jsonObject);
            eventReport.put(SceneStringResolver.resolve(""), eventName);

            requestBody.put(SceneStringResolver.resolve(""), eventReport);
            requestBody.put(SceneStringResolver.resolve(""), 0);
            requestBody.put(SceneStringResolver.resolve(""), 0);
            // With null listeners, the reply and any network error are not handled here.
            JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, getUrl(), requestBody, null, null);
            NetWorker.getRequestQueue(context)
                    .add(objectRequest);
        } catch (Exception e) {
        }
    }

    public String getUrl() {
        // The test flag is read on every call, so a change to it applies to the next upload.
        if (getService().isTest()) {
            return TEST_URL;
        }
        return OFFICIAL_URL;
    }
}
