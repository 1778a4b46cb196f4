/*
 * Registers a lifecycle observer on an Activity and returns a handle that can detach it again.
 * AndroidX activities supply their own Lifecycle. Framework activities get one from a headless
 * LifecycleFragment, which is added once and reused on later calls.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 观察页面的生命周期: 页面本身是 LifecycleOwner 时用它的, 否则挂一个空的 {@link LifecycleFragment}
 */
public class LifecycleObservables {

    /**
     * The class name serves as the tag, so every call for the same activity finds the same
     * fragment.
     */
    private static final String FRAGMENT_TAG = LifecycleFragment.class.getName();

    public static Observable observe(Activity activity, LifecycleObserver observer) {
        Lifecycle lifecycle;
        if (activity instanceof LifecycleOwner) {
            lifecycle = ((LifecycleOwner) activity).getLifecycle();
        } else {
            FragmentManager manager = activity.getFragmentManager();
            LifecycleFragment fragment = (LifecycleFragment) manager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new LifecycleFragment();
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                // Running the transaction now lets a second call find the fragment by tag instead
                // of adding another.
                manager.executePendingTransactions();
            }
            lifecycle = fragment.getLifecycle();
        }
        lifecycle.addObserver(observer);
        return new Observable(lifecycle);
    }

    public static class Observable {
        private final Lifecycle lifecycle;

        Observable(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public void removeObserver(LifecycleObserver observer) {
            lifecycle.removeObserver(observer);
        }
    }
}
