/*
 * Fragment base that inflates the subclass layout and, once the view exists, runs initView and
 * then initData. On resume it records a page view if the subclass names the page. mRootView holds
 * the root view only between onCreateView and onDestroyView, so findViewById and isDestroy depend
 * on that window. Loading-dialog calls go to the host only when the host is a BaseActivity.
 */
package com.xm.ark.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xm.ark.statistics.StatisticsManager;

/**
 * SDK 页面碎片基类: 布局, 初始化与页面统计
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    /**
     * Set true after the first initData. Nothing here resets it, so it stays true when the view is
     * destroyed and recreated.
     */
    protected boolean mIsInitData;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Null by default, which turns off page tracking in onResume.
     */
    protected String getStatisticsPageName() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the framework itself adds the returned view to the
        // container.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so that views exist before initData binds data to them.
        initView();
        initData();
        mIsInitData = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageName = getStatisticsPageName();
        // Tracks the page only when it has a name and the fragment is marked visible to the user.
        if (pageName != null && getUserVisibleHint()) {
            StatisticsManager.getInstance(requireContext()).trackWindow(pageName);
        }
    }

    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    /**
     * Returning false by default means the fragment leaves the back press for the host to handle.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean isDestroy() {
        FragmentActivity activity = getActivity();
        // True when there is no host, the host is finishing, the fragment is detached, or the view
        // is gone.
        return activity == null || activity.isFinishing() || isDetached() || mRootView == null;
    }

    public void showLoadingDialog() {
        // Does nothing when the host is not a BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view, and isDestroy reports true
        // until a new view is created.
        mRootView = null;
    }
}
