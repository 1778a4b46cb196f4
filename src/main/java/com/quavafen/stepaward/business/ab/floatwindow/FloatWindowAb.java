/*
 * Loads the home float-button setting from the server and keeps the last good result as JSON in
 * private preferences. A successful response is cached and then passed on. A failure hands the
 * callback the cached copy, or null when there is none or init never ran. isDisabled and
 * shouldShow treat null as off; init must run before load for caching to work.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obraren.step_obraren.StringDecryptor;
import com.obraren.tool.network.NetworkInfo2;
import com.obraren.tool.network.RequestFactory;
import com.obraren.tool.network.response.IResponse;

/**
 * 首页悬浮按钮的AB配置: 服务端下发是否开启与次数, 请求失败时用上次的配置
 */
public class FloatWindowAb {

    private static final FloatWindowAb sInstance = new FloatWindowAb();
    private static final String PREFS = "float_window_ab";
    private static final String KEY_CONFIG = "config";

    /**
     * Null until init; both the write in onSuccess and the read in cached() check for that rather
     * than fail.
     */
    private SharedPreferences preferences;

    public interface LoadCallback {
        void onLoaded(FloatWindowABBean bean);
    }

    public static FloatWindowAb getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void load(final LoadCallback callback) {
        RequestFactory.get(NetworkInfo2.getUrl(StringDecryptor.decode("")))
                .execute(new IResponse<FloatWindowABBean>() {
                    @Override
                    public void onSuccess(FloatWindowABBean bean) {
                        if (preferences != null && bean != null) {
                            preferences.edit().putString(KEY_CONFIG, JSON.toJSONString(bean)).apply();
                        }
                        // A null bean is still passed on but not cached, so the earlier cache
                        // survives.
                        callback.onLoaded(bean);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // The error code and message are dropped, so the callback cannot tell
                        // cached data from fresh.
                        callback.onLoaded(cached());
                    }
                });
    }

    private FloatWindowABBean cached() {
        String json = preferences == null ? null : preferences.getString(KEY_CONFIG, null);
        // An empty or missing string yields null without any parsing.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, FloatWindowABBean.class);
    }

    public boolean isDisabled(FloatWindowABBean bean) {
        return bean == null || !bean.isOpen();
    }

    public boolean shouldShow(FloatWindowABBean bean) {
        // Example: open=true with times=0 is enabled but not shown; open=true with times=3 is
        // shown.
        return !isDisabled(bean) && bean.getTimes() > 0;
    }
}
