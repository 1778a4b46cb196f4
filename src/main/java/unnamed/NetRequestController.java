package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONObject;

abstract class NetRequestController extends BaseNetController implements JsonCallback, FlushableSink {


    private final DataCollector dataCollector = new DataCollector(this);

    protected NetRequestController(Context context) {
        super(context);
    }


    @Override
    public void flush() {
        dataCollector.flush();
    }

    protected abstract String getApiPath();


    @Override
    protected final String getFunName() {
        return StringDecryptor.decode("");
    }

    /**
     * 此请求回调后，将会转交给 DataCollector 处理。
     */
    protected final SceneJsonRequest.SceneRequestBuilder newRequestBuilder() {
        return new SceneJsonRequest.SceneRequestBuilder(mContext)
                .setTransformedListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dataCollector.handleResponse(response);
                    }
                });
    }

    @Override
    public void onData(JSONObject jsonObject) {
        newRequestBuilder()
                .setUrl(getApiPath())
                .setJson(jsonObject)
                .setMethod(Request.Method.POST)
                .setResponseListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode(""));
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.logd(StringDecryptor.decode(""), StringDecryptor.decode("") + error.getMessage());
                    }
                })
                .build()
                .request();
    }


    @Override
    public final void collectEvent(String eventName, JSONObject data) {
        dataCollector.collectEvent(eventName, data);
    }

}
