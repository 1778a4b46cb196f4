/*
 * Wraps a Xiaoman page Fragment with host hooks, back handling and teardown. SimpleXiaomanFragment
 * is a fallback that does nothing.
 */
package com.xm.ark.content.base.scene.xiaoman;

import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.IPluginViewState;

/**
 * 小满页面碎片
 */
public interface XiaomanFragment {

    Fragment getNativeFragment();

    void setExtraFunction(XiaomanExtra extraFunction);

    void setLoading(IPluginViewState viewState);

    boolean backPressed();

    void destroy();

    /**
     * 平台不支持时的空页面
     */
    class SimpleXiaomanFragment implements XiaomanFragment {

        /**
         * Created once per wrapper, so repeated getNativeFragment calls return the same instance.
         */
        private final Fragment fragment = new Fragment();

        @Override
        public Fragment getNativeFragment() {
            return fragment;
        }

        @Override
        public void setExtraFunction(XiaomanExtra extraFunction) {
        }

        @Override
        public void setLoading(IPluginViewState viewState) {
        }

        @Override
        public boolean backPressed() {
            // Never reports a back press as handled, which leaves it to the host.
            return false;
        }

        @Override
        public void destroy() {
        }
    }
}
