/*
 * Starts content API requests. getInstance returns a new controller each time, and url and json
 * each create a fresh ContentRequestBuilder with the stored context, so builders are never shared
 * between requests.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 内容接口请求的入口: 每次调用 {@link #url} 或 {@link #json} 开始构造一个新的请求
 */
public final class NetController {

    private final Context context;

    private NetController(Context context) {
        this.context = context;
    }

    public static NetController getInstance(Context context) {
        return new NetController(context);
    }

    public ContentRequestBuilder url(String url) {
        return new ContentRequestBuilder(context).url(url);
    }

    public ContentRequestBuilder json(JSONObject json) {
        return new ContentRequestBuilder(context).json(json);
    }
}
