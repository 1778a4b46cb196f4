/*
 * Declares a scene module that hands back a fragment and an entrance for a given ad id. The
 * fallback logs one shared not-supported message and returns placeholder objects.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;
import com.obraren.step_obraren.SceneStringResolver;

@Keep
public interface IXiaomanSceneModule extends IContentModule{

    XiaomanFragment loadFragment(Activity activity, String adId, String title, String placementId);

    XiaomanEntrance loadEntrance(String adId);

    @Keep
    final class DefaultModule extends BaseDefaultModule implements IXiaomanSceneModule {

        private static final String ERROR_MSG = SceneStringResolver.decode("");

        @Override
        public XiaomanEntrance loadEntrance(String adId) {
            ContentLog.notSupport(ERROR_MSG);
            // A placeholder entrance is returned rather than null, so callers can use the result
            // without checking; the same holds for the fragment below.
            return new XiaomanEntrance.FunctionXiaomanEntrance();
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String adId, String title, String placementId) {
            ContentLog.notSupport(ERROR_MSG);
            return new XiaomanFragment.SimpleXiaomanFragment();
        }
    }

}
