/*
 * Drives a few network requests through ApiClient and reports results through a FetchCallback or
 * the web page and ad provider. fetchConfig requests an integer and hands it to onStepFetched, and
 * on failure retry re-issues the request until the attempt counter runs out, then calls
 * onFetchFailed. requestInfo fetches a string, encrypts it together with the type, and passes it
 * to sendToWeb, which posts it and forwards the integer it gets back to the ad provider. The
 * lifecycle methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.base.utils.CommonApp;
import com.quavafen.stepaward.business.utils.EncryptUtils;
import com.xm.ark.adcore.core.SceneAdSdk;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.response.IResponse;

public class WebConfigLoader implements Lifecycle {
    private final FetchCallback callback;
    //请求次数
    private int retryCount = 1;

    public WebConfigLoader(Context context, FetchCallback callback) {
        this.callback = callback;
    }

    /**
     * retryCount starts at 1 and is raised before each new request, so requests run with counts 1
     * to 6, six attempts in all; the sixth failure reaches onFetchFailed.
     */
    private void retry() {
        if (retryCount < 6) {
            retryCount++;
            fetchConfig();
        } else if (callback != null) {
            callback.onFetchFailed();
        }
    }

    /**
     * Failures are ignored, and a null response is skipped, so nothing is told when the post does
     * not succeed.
     */
    private void sendToWeb(String ad) {
        ApiClient.postMessage(ad, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    @SuppressWarnings("ConstantConditions") int state = response.getInteger(StringDecryptor.decode(""));
                    ProviderManager.getInstance().getAdProvider().notifyAdConfig(state, CommonApp.getInstance().getApplication());
                    SceneAdSdk.notifyWebPageMessage(StringDecryptor.decode(""), StringDecryptor.decode(""));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }
    /**
     * Public entry point that retry also re-enters; the counter is never reset, so calling it
     * again after the retries are used up fails on the first error.
     */
    public void fetchConfig() {
        ApiClient.fetchRetryCount(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer response) {
                callback.onStepFetched(response);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                retry();
            }
        });
    }

    /**
     * Empty or failed responses are dropped without notice.
     */
    public void requestInfo(int type) {
        ApiClient.fetchWebConfig(new IResponse<String>() {
            @Override
            public void onSuccess(String s) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        // The type is prefixed to the fetched string before encryption; any
                        // encryption error is printed and stops the send.
                        s = EncryptUtils.getInstance().encrypt(type + StringDecryptor.decode("") + s,
                                StringDecryptor.decode(""));
                        sendToWeb(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });

    }

    /**
     * The lifecycle hooks hold no resources, so they are left empty.
     */
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
