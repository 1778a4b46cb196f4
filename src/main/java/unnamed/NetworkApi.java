/*
 * Wraps the app's server calls behind one shared instance. Most methods send a GET through
 * RequestHelper to a URL built by NetworkInfo2.getUrl and pass the caller's IResponse straight
 * through to receive the result. Two methods post data instead: one sends a signed JSON body and
 * one sends router provider info. syncServerTime alone supplies its own callback, storing a
 * returned timestamp in SpUtils and sending no request when the stored value it reads is nonzero.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.launch.bean.GroupInfoBean;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestHelper;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.LogUtils2;
import com.obraren.tool.utils.SpUtils;

import java.util.List;

import org.json.JSONException;

public class NetworkApi {

    /**
     * The instance is created lazily. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static NetworkApi getInstance() {
        if (instance == null) {
            synchronized (NetworkApi.class) {
                if (instance == null) {
                    instance = new NetworkApi();
                }
            }
        }
        return instance;
    }

    private static NetworkApi instance;

    private NetworkApi() {
    }

    public void requestStatus(IResponse<Boolean> response) {
        RequestHelper.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .request(response);
    }

    public void requestConfig(IResponse<JSONObject> response) {
        RequestHelper.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .request(response);
    }

    public void requestSwitch(IResponse<Boolean> response) {
        RequestHelper.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .request(response);
    }

    /**
     * Fetches the server timestamp once and stores it locally.
     */
    public void syncServerTime() {

        // A nonzero stored value ends the call before any request is sent.
        if (SpUtils.getLong(StringDecryptor.decode("")) != 0) {
            return;
        }

        RequestHelper.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .request(new IResponse<JSONObject>() {
                    @Override
                    public void onFailure(String requestId, String error) {
                        // On failure the error is only logged and nothing is stored, so a later
                        // call requests the timestamp again.
                        LogUtils2.log(StringDecryptor.decode(""), error);
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The timestamp is stored only when the response contains the field.
                        // Otherwise the stored value is left unchanged and the early return does
                        // not take effect.
                        if (jsonObject.containsKey(StringDecryptor.decode(""))) {
                            long timestamp = jsonObject.getLong(StringDecryptor.decode(""));
                            SpUtils.putLong(StringDecryptor.decode(""), timestamp);
                        }
                    }
                });
    }

    public void reportSignedEvent(boolean signed, String requestText, boolean testServer, IResponse<Object> response) {

        // The name is fully qualified because the imported JSONObject is the fastjson class, and
        // only the org.json class throws JSONException.
        org.json.JSONObject requestBody = new org.json.JSONObject();
        try {
            requestBody.put(StringDecryptor.decode(""), requestText);
            requestBody.put(StringDecryptor.decode(""), signed);
            requestBody.put(StringDecryptor.decode(""), System.currentTimeMillis());
            // When testServer is true the value 0 is sent, and when it is false the value 1 is
            // sent.
            requestBody.put(StringDecryptor.decode(""), testServer ? 0 : 1);
            // The whole serialized body is signed, and only the signed string is posted, as the
            // single form parameter.
            String signedEvent = SceneAdSdk.signRequestBody(requestBody.toString());

            RequestHelper.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                    .addParam(StringDecryptor.decode(""), signedEvent)
                    .request(response);
        } catch (JSONException e) {
            // If building the body throws, the method returns without posting, and response is
            // never called.
            e.printStackTrace();
        }
    }

    public void requestGroups(IResponse<List<GroupInfoBean>> response) {
        RequestHelper.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .request(response);
    }

    public void requestPath(String provider, IResponse<JSONObject> response) {
        // provider is appended directly to the decoded path, with no separator or encoding added.
        RequestHelper.get(NetworkInfo2.getUrl(StringDecryptor.decode("") + provider))
                .request(response);
    }

    public void reportRouterInfo(IResponse response) {
        // getInfo is read at call time, so each post carries the eighth provider's info as it is
        // at that moment.
        RequestHelper.post(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .addParam(StringDecryptor.decode(""), ProviderRouter.getInstance().getEighthProvider().getInfo())
                .request(response);
    }
}
