/*
 * Fetches guide configuration over the network and turns the JSON reply into a PluginState.
 * requestConfig stores the caller's listener in a field and sends a GET through the
 * BaseNetController request builder to the URL from getUrl. On success it runs parseConfig and
 * passes the state to the stored listener; failures are only logged. parseConfig reads scalar
 * fields with fixed defaults and builds one GuideDetailItem per entry of the page array. Because
 * the listener is a field, a later requestConfig replaces it, and a pending earlier reply then
 * reaches the newer listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import c.x.s.InsideGuideService;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecryptor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拉取配置数据
 */
final class GuideConfigController extends BaseNetController {

    /**
     * Prefix shared by every log line from this controller.
     */
    private static final String LOG_TAG = InsideGuideService.TAG + StringDecryptor.decode("");

    /**
     * Written by requestConfig and read inside the success callback.
     */
    private Response.Listener<PluginState> listener;

    GuideConfigController(Context context) {
        super(context);
    }

    /**
     * Keys that are missing or of the wrong type fall back to their defaults: size 30, pageIndex
     * 3600, totalCount 5, and false for each boolean. Example: a reply of {} yields finished
     * false, size 30, pageIndex 3600, totalCount 5, and pages left untouched.
     */
    @NonNull
    PluginState parseConfig(@NonNull JSONObject json) {
        LogUtils.logd(LOG_TAG, json.toString());

        PluginState state = new PluginState();
        state.finished = json.optBoolean(StringDecryptor.decode(""), false);
        state.size = json.optInt(StringDecryptor.decode(""), 30);
        state.pageIndex = json.optInt(StringDecryptor.decode(""), 3600);
        state.totalCount = json.optInt(StringDecryptor.decode(""), 5);
        state.ready = json.optBoolean(StringDecryptor.decode(""), false);
        state.enabled = json.optBoolean(StringDecryptor.decode(""), false);
        state.hidden = json.optBoolean(StringDecryptor.decode(""), false);
        state.loading = json.optBoolean(StringDecryptor.decode(""), false);
        state.loaded = json.optBoolean(StringDecryptor.decode(""), false);

        // isNull is true both for an absent key and for a JSON null, so either case skips the page
        // list.
        boolean isNull = json.isNull(StringDecryptor.decode(""));
        if (!isNull) {

            JSONArray pageArray = json.optJSONArray(StringDecryptor.decode(""));

            // An empty array also leaves pages as it was instead of assigning an empty list.
            if (pageArray != null && pageArray.length() != 0) {
                ArrayList<GuideDetailItem> pages = new ArrayList<>(pageArray.length());

                for (int i = 0; i < pageArray.length(); i++) {
                    GuideDetailItem item = new GuideDetailItem();

                    JSONObject object = pageArray.optJSONObject(i);

                    // optString without a fallback returns "" for a missing key, while the icon,
                    // description and thumbnail reads below fall back to null. An absent name or
                    // URL therefore becomes empty, but an absent icon becomes null.
                    item.setPackageName(object.optString(StringDecryptor.decode("")));
                    item.setAppName(object.optString(StringDecryptor.decode("")));
                    item.setUrl(object.optString(StringDecryptor.decode("")));
                    item.setBannerUrl(object.optString(StringDecryptor.decode("")));
                    item.setIconUrl(object.optString(StringDecryptor.decode(""), null));
                    item.setDescription(object.optString(StringDecryptor.decode(""), null));
                    item.setThumbnailUrl(object.optString(StringDecryptor.decode(""), null));

                    pages.add(item);
                }
                state.pages = pages;
            }
        }
        return state;
    }

    void requestConfig(Response.Listener<PluginState> call) {
        // The request carries an empty JSON body and uses method GET.
        String url = getUrl(StringDecryptor.decode(""));

        JSONObject postJson = new JSONObject();

        // Stored before the request is built so the success callback can find it.
        this.listener = call;

        LogUtils.logd(LOG_TAG, url);
        requestBuilder()
            .Url(url)
            .Json(postJson)
            .Success(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A null reply is dropped without calling the listener, so the caller gets no
                    // notice.
                    if (response == null) {
                        return;
                    }

                    PluginState state = parseConfig(response);
                    if (listener != null) {
                        listener.onResponse(state);
                    }
                }
            })
            .Fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the listener is never called; only the message is logged.
                    LogUtils.loge(LOG_TAG, error.getMessage());
                }
            })
            .Method(Request.Method.GET)
            .build()
            .request();
    }

    @Override
    protected String getFunName() {
        return StringDecryptor.decode("");
    }
}
