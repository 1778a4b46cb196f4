/*
 * Runs firstInit once per view lifetime, when the view exists and the user-visible hint is true,
 * whichever arrives last. onDestroyView clears both flags, so a recreated view initializes again.
 */
package com.quavafen.stepaward.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * 首页 tab 的基类：视图创建且对用户可见时才做一次 firstInit（懒加载）
 */
public abstract class BaseFragment extends Fragment {
    private boolean viewCreated;
    private boolean initialized;

    public abstract void firstInit();

    /**
     * 视图已创建时调用，可见则初始化
     */
    protected void tryInit() {
        viewCreated = true;
        // getUserVisibleHint defaults to true, so outside a pager that sets hints, firstInit runs
        // as soon as the view is created.
        if (!initialized && getUserVisibleHint()) {
            initialized = true;
            firstInit();
        }
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreated) {
            tryInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        initialized = false;
    }
}
