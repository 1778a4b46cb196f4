/*
 * Defines a novel-loading module with its own app-log flag, and a fallback that reports novel
 * loading as unsupported and disables app logging.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.NovelApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.obraren.step_obraren.SceneStringResolver;

public interface ICsjNovelModule extends IContentModule, NovelApi {

    boolean appLogEnable();

    final class DefaultModule extends BaseDefaultModule implements ICsjNovelModule {

        @Override
        public void loadNovel(Activity activity, NovelParams params, ContentConfig config) {
            // Nothing is opened; the call only logs through ContentLog and leaves the activity
            // untouched.
            ContentLog.notSupport(SceneStringResolver.decode(""));
        }

        @Override
        public boolean appLogEnable() {
            return false;
        }
    }
}
