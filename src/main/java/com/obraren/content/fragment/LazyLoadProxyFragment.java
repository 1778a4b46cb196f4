/*
 * Lets a Fragment put off its first data load until its view is ready and the user can see it. The
 * owning fragment forwards onActivityCreated, onResume and setUserVisibleHint to this proxy, which
 * tracks readiness, visibility and first load in three flags. lazyFetchData runs at most once,
 * when all three flags allow it, while onVisible and onInvisible fire on each hint change.
 */
package com.obraren.content.fragment;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadProxyFragment {
    private Fragment fragment;

    public Boolean isPrepared = false;//判断View是否加载完成
    private Boolean isVisible = false;//判断Fragment是否可见
    public Boolean isFirst = true;//判断是否是首次加载

    public abstract void onVisible();

    public abstract void onInvisible();

    public abstract void lazyFetchData();

    public LazyLoadProxyFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private void fetchIfReady() {
        // isFirst is cleared right after the fetch, so later visible hints only trigger onVisible.
        if (isPrepared && isVisible && isFirst) {
            lazyFetchData();
            isFirst = false;
        }
    }

    public void onActivityCreated() {
        isPrepared = true;
    }

    public void onResume() {
        // When the wrapped fragment already reports visible, it is given a true hint again on
        // resume, which re-enters its own hint handling.
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
    }

    public void setUserVisibleHint() {
        if (fragment.getUserVisibleHint()) {
            isVisible = true;
            // Before the view is prepared, a visible hint only records the flag and calls no
            // onVisible.
            if (isPrepared) {
                onVisible();
            }
            fetchIfReady();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
}
