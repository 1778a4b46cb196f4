/*
 * Defines a module that only loads video, with a fallback whose loadVideo reports lack of support
 * through ContentLog instead of opening anything for the activity.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;
import com.obraren.step_obraren.SceneStringResolver;

public interface IKsModule extends IContentModule, VideoApi {

    final class DefaultModule extends BaseDefaultModule implements IKsModule {

        @Override
        public void loadVideo(Activity activity, VideoParams params, ContentConfig config) {
            ContentLog.notSupport(SceneStringResolver.decode(""));
        }
    }
}
