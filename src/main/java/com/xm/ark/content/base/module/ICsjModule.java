/*
 * Combines info loading, video loading and an app-log flag in one module contract. The nested
 * fallback answers both load calls with a ContentLog not-supported notice and turns app logging
 * off.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;
import com.obraren.step_obraren.SceneStringResolver;

public interface ICsjModule extends IContentModule, InfoApi, VideoApi {

    boolean appLogEnable();

    final class DefaultModule extends BaseDefaultModule implements ICsjModule {

        @Override
        public void loadInfo(Context context, InfoParams params, ContentConfig config) {
            ContentLog.notSupport(SceneStringResolver.decode(""));
        }

        @Override
        public void loadVideo(Activity activity, VideoParams params, ContentConfig config) {
            ContentLog.notSupport(SceneStringResolver.decode(""));
        }

        @Override
        public boolean appLogEnable() {
            // With no real module present, app logging is reported as disabled, so callers that
            // gate on this flag skip it.
            return false;
        }
    }
}
