/*
 * Fetches a WeChat task definition from the server and opens the WeChat mini program it names. The
 * path combines two response fields with a freshly signed copy of the device header JSON.
 * WechatTaskNetController does the HTTP request, and WechatUtils.launchMiniProgram performs the
 * launch.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecureVerifier;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatTaskController {

    private Context appContext;

    private static volatile WechatTaskController instance;

    /**
     * The context passed on the first call creates the singleton, and contexts passed on later
     * calls are ignored.
     */
    public static WechatTaskController getIns(Context context) {
        if (instance == null) {
            synchronized (WechatTaskController.class) {
                if (instance == null) {
                    instance = new WechatTaskController(context);
                }
            }
        }
        return instance;
    }

    private final WechatTaskNetController netController;

    public WechatTaskController(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold on to an
        // Activity.
        this.appContext = context.getApplicationContext();
        this.netController = new WechatTaskNetController(appContext);
    }

    public void getAndExecWxTask(String taskKey) {
        netController.requestWechatTask(taskKey, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // An empty user name makes launchMiniProgram return without launching.
                String userName = response.optString(SceneStringResolver.decode(""));
                //小程序跳转的path
                String path;
                try {
                    JSONObject sendConfigJson = NetSeverUtils.getPheadJson(appContext);
                    // The timestamp is added before signing so the signature covers it. The
                    // signature itself is added afterwards, so it is not part of its own input.
                    sendConfigJson.put(SceneStringResolver.decode(""), System.currentTimeMillis());
                    String value = EncodeUtils.buildSign(sendConfigJson);
                    sendConfigJson.put(SceneStringResolver.decode(""), value);
                    SecureVerifier.SecureVerifyAdHead(sendConfigJson);
                    String sendConfig = sendConfigJson.toString();
                    // The serialized header JSON sits between two resolved separators, after one
                    // response field and before another.
                    path = response.optString(SceneStringResolver.decode("")) + SceneStringResolver.decode("") + sendConfig
                            + SceneStringResolver.decode("") + response.optString(SceneStringResolver.decode(""));

                    WechatUtils.launchMiniProgram(appContext, userName, path, true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so a failed request ends silently.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
    }

}
