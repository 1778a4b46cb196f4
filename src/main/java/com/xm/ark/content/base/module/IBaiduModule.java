/*
 * Defines a module contract that can build info loaders and load info, with a nested fallback
 * implementation whose loading call only reports lack of support through ContentLog.
 */
package com.xm.ark.content.base.module;

import android.content.Context;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;
import com.obraren.step_obraren.SceneStringResolver;

public interface IBaiduModule extends IContentModule, InfoApi {

    InfoLoader createLoader(Context context, InfoParams params, ContentConfig config);

    final class DefaultModule extends BaseDefaultModule implements IBaiduModule {

        @Override
        public InfoLoader createLoader(Context context, InfoParams params, ContentConfig config) {
            // Returns a SimpleLoader rather than null, so callers can use the result without a
            // null check.
            return new InfoLoader.SimpleLoader();
        }

        @Override
        public void loadInfo(Context context, InfoParams params, ContentConfig config) {
            ContentLog.notSupport(SceneStringResolver.decode(""));
        }
    }
}
