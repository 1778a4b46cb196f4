/*
 * Tab fragment that inflates the layout id its subclass supplies, obtains the presenter once the
 * view exists, and then tries the lazy first init. The presenter follows the fragment: it is
 * resumed and paused with it, then detached and dropped in onDestroy.
 */
package com.quavafen.stepaward.business.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.base.fragment.BaseFragment;

import unnamed.BasePresenter;
import unnamed.WorkerThreads;

/**
 * 带 presenter 的 tab 页：布局由 getContentViewId 给出
 */
public abstract class BaseSimpleFragment<P extends BasePresenter> extends BaseFragment {
    protected P mPresenter;

    protected abstract int getContentViewId();

    protected abstract P getPresenter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is obtained before tryInit, so firstInit can already use mPresenter.
        mPresenter = getPresenter();
        tryInit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // mPresenter is null before the first view is created and after onDestroy, hence the
        // checks.
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    protected void runInUIThread(Runnable runnable) {
        // isAdded is checked when the task runs, not when it is posted, so work that arrives after
        // the fragment has left its activity is dropped.
        WorkerThreads.runOnMain(() -> {
            if (isAdded()) {
                runnable.run();
            }
        });
    }
}
