/*
 * API for opening the JuXiangWan scene, plus a fallback DefaultImpl that only reports failure.
 */
package com.xm.ark.content.base.module.api;

import android.app.Activity;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 聚享玩场景
 */
public interface SceneJuXiangWanApi {

    /**
     * 按场景配置打开聚享玩
     *
     * @param label    展示的标签
     * @param listener 结果回调
     */
    void start(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener);

    /**
     * SDK 未正常初始化时返回该类
     */
    class DefaultImpl implements SceneJuXiangWanApi {

        /**
         * Resolved once, when the class initializes, and shared by every call.
         */
        private static final String ERROR_MSG = SceneStringResolver.decode("");

        @Override
        public void start(Activity activity, JuXiangWanLabel label, JuXiangWanListener listener) {
            // Logs, then passes the same message to onError; onSuccess is never called.
            ContentLog.notSupport(ERROR_MSG);
            if (listener != null) {
                listener.onError(ERROR_MSG);
            }
        }
    }
}
