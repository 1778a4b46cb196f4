/*
 * Loads feed content for an id, either as data delivered to an InfoNativeListener or as a ready
 * Fragment, and frees resources in onDestroy. SimpleLoader stands in when the platform is
 * unsupported.
 */
package com.xm.ark.content.base.info;

import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentType;
import com.obraren.step_obraren.SceneStringResolver;

/**
 * 信息流加载器
 */
public interface InfoLoader {

    ContentType getType();

    void loadData(String loadId, InfoNativeListener listener);

    Fragment loadFragment(String loadId);

    void onDestroy();

    /**
     * 平台不支持时的加载器
     */
    final class SimpleLoader implements InfoLoader {

        @Override
        public ContentType getType() {
            // A null type means callers cannot branch on the platform.
            return null;
        }

        @Override
        public void loadData(String loadId, InfoNativeListener listener) {
            // Logs, then reports the failure through the listener if there is one, so a non-null
            // listener never waits without an answer.
            ContentLog.notSupport(SceneStringResolver.decode(""));
            if (listener != null) {
                listener.onLoadedContentError(SceneStringResolver.decode(""));
            }
        }

        @Override
        public Fragment loadFragment(String loadId) {
            ContentLog.notSupport(SceneStringResolver.decode(""));
            // Returns a blank Fragment rather than null, so hosts can still add it.
            return new Fragment();
        }

        @Override
        public void onDestroy() {
        }
    }
}
