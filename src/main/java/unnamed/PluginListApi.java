/*
 * Posts the app version to the server to fetch the plugin list. The body is a JSON object that
 * holds only the version number. It goes by POST to a URL built by the controller's getUrl, and
 * success and failure go straight to the caller's Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按应用版本号请求插件列表
 */
public class PluginListApi extends BaseNetController {

    public PluginListApi(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decode("");
    }

    public Context getContext() {
        return mContext;
    }

    public void request(int version, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        JSONObject json = new JSONObject();
        try {
            // A failed put is only logged, and the request is still sent.
            json.put(StringDecryptor.decode(""), version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRequest.requestBuilder(mContext)
                .Url(getUrl(StringDecryptor.decode("")))
                .Json(json)
                .Method(Request.Method.POST)
                .Success(success)
                .Fail(fail)
                .build().request();
    }
}
