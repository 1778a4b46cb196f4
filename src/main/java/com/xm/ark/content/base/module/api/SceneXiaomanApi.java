/*
 * API for the Xiaoman scene: the page Fragment, a standalone page and an entrance lookup.
 * DefaultImpl backs it when the SDK is not set up, and logs each call.
 */
package com.xm.ark.content.base.module.api;

import android.content.Context;

import com.android.volley.VolleyError;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 小满场景: 页面、页面碎片与入口
 */
public interface SceneXiaomanApi {

    XiaomanFragment getFragment();

    void startActivity(Context context);

    void getEntrance(Context context, XiaomanEntranceListener listener);

    /**
     * SDK 未正常初始化时返回该类
     */
    class DefaultImpl implements SceneXiaomanApi {

        private static final String ERROR_MSG = SceneStringResolver.decode("");

        @Override
        public XiaomanFragment getFragment() {
            ContentLog.notSupport(ERROR_MSG);
            // Returns an empty fragment wrapper instead of null, so hosts can add it unchanged.
            return new XiaomanFragment.SimpleXiaomanFragment();
        }

        @Override
        public void startActivity(Context context) {
            // Only logs; no page opens.
            ContentLog.notSupport(ERROR_MSG);
        }

        @Override
        public void getEntrance(Context context, XiaomanEntranceListener listener) {
            ContentLog.notSupport(ERROR_MSG);
            if (listener != null) {
                // Wraps the message in a VolleyError to fit the listener's network-error
                // signature.
                listener.onError(new VolleyError(ERROR_MSG));
            }
        }
    }
}
