/*
 * Process-wide network controller with two jobs. loadAd posts a position to the server and turns a
 * response that has an image into HdAdData for the callback. report fires a plain GET at a given
 * click callback URL. All ads it builds share one listener that only logs close and click events,
 * and failures in both paths are logged rather than passed to callers.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.GETNetRequest;
import com.xm.ark.base.net.NetRequest;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.SceneStringResolver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动广告：按广告位向服务器取广告，点击后请求广告的点击回调地址
 */
public class ClickReporter extends BaseNetController {

    private static volatile ClickReporter instance;

    /**
     * Shared by every HdAdData this class creates; it holds no per-ad state and only logs.
     */
    private static final AdEventListener LOG_LISTENER = new AdEventListener() {
        @Override
        public void onClose() {
            LogUtils.logi(null, SceneStringResolver.resolve(""));
        }

        @Override
        public void onAdClick() {
            LogUtils.logi(null, SceneStringResolver.resolve(""));
        }
    };

    private ClickReporter(Context context) {
        super(context);
    }

    /**
     * The first caller's context is the one passed to the singleton's constructor; context
     * arguments on later calls are ignored.
     */
    public static ClickReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (ClickReporter.class) {
                if (instance == null) {
                    instance = new ClickReporter(context);
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return SceneStringResolver.resolve("");
    }

    public void loadAd(String position, HdAdCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put(SceneStringResolver.resolve(""), position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetRequest.requestBuilder(mContext)
                .Url(getUrl(SceneStringResolver.resolve("")))
                .Json(body)
                .Success(response -> {
                    HdAdBean bean = JSON.parseObject(response.toString(), HdAdBean.class);
                    // A response without an image, or a null callback, is dropped silently, so the
                    // caller hears nothing in that case or on failure.
                    if (bean != null && !TextUtils.isEmpty(bean.getImage()) && callback != null) {
                        callback.onAdLoaded(new HdAdData(bean, LOG_LISTENER));
                    }
                })
                .Fail(error -> LogUtils.loge(null, error))
                .build()
                .request();
    }

    public void report(String url) {
        // Null or empty URLs are skipped, and the GET's response body is not read.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        GETNetRequest.requestBuilder(mContext)
                .Url(url)
                .Fail(error -> LogUtils.loge(null, error))
                .build()
                .request();
    }
}
