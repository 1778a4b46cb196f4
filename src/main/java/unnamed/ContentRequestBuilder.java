/*
 * Collects the parts of a content API request. The URL, method and error listener go straight into
 * a NetRequest builder, while body fields gather in a JSONObject that build attaches before
 * creating the ContentRequest from this builder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.network.ContentRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 内容接口请求的参数: 地址、请求体、方法与错误回调
 */
public final class ContentRequestBuilder {

    public final NetRequest.NetRequestBuilder context;
    public Map<String, String> headers;
    private JSONObject data = new JSONObject();

    ContentRequestBuilder(Context context) {
        this.context = NetRequest.requestBuilder(context);
    }

    public ContentRequestBuilder url(String url) {
        context.Url(url);
        return this;
    }

    /**
     * A null argument resets the body to an empty object. A non-null object is used as is, so
     * later param calls write into that same object.
     */
    public ContentRequestBuilder json(JSONObject json) {
        data = json == null ? new JSONObject() : json;
        return this;
    }

    public ContentRequestBuilder body(JSONObject body) {
        return json(body);
    }

    public ContentRequestBuilder method(int method) {
        context.Method(method);
        return this;
    }

    public ContentRequestBuilder param(String key, Object value) {
        try {
            // A JSON error, such as a NaN double, is logged and that key is skipped; the builder
            // keeps going.
            data.put(key, value);
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        return this;
    }

    public ContentRequestBuilder errorListener(Response.ErrorListener errorListener) {
        context.Fail(errorListener);
        return this;
    }

    public <T> ContentRequest<T> build() {
        // The body reaches the NetRequest builder only here, so json, body and param calls belong
        // before build.
        context.Json(data);
        return new ContentRequest<>(this);
    }
}
