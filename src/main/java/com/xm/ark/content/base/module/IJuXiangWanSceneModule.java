/*
 * Declares a scene module that is configured through a listener and a display label and started
 * with startSdk for an activity and a scene config. Its nested fallback makes each of the three
 * calls only log one shared not-supported message.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;
import com.obraren.step_obraren.SceneStringResolver;

@Keep
public interface IJuXiangWanSceneModule extends IContentModule{

    void setListener(JuXiangWanListener listener);

    void setShowModule(JuXiangWanLabel label);

    void startSdk(Activity activity, SceneConfig sceneConfig);

    @Keep
    final class DefaultModule extends BaseDefaultModule implements IJuXiangWanSceneModule {

        /**
         * Resolved once, when the class initializes, and reused by all three methods below.
         */
        private static final String ERROR_MSG = SceneStringResolver.decode("");

        @Override
        public void setListener(JuXiangWanListener listener) {
            ContentLog.notSupport(ERROR_MSG);
        }

        @Override
        public void setShowModule(JuXiangWanLabel label) {
            ContentLog.notSupport(ERROR_MSG);
        }

        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            ContentLog.notSupport(ERROR_MSG);
        }
    }

}
