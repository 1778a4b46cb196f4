/*
 * A platform Fragment that acts as a LifecycleOwner. Its create, start, resume, pause, stop and
 * destroy callbacks each run the superclass first and then feed the matching Lifecycle.Event into
 * its own LifecycleRegistry, so observers of getLifecycle() follow this fragment's lifecycle.
 * Pause, resume, hidden-state changes, view creation and visibility hints are also reported to the
 * Sensors Data FragmentTrackHelper after the superclass call.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import org.jetbrains.annotations.NotNull;

/**
 * 功能描述：空的生命周期Fragment，将Fragment的生命周期事件分发给LifecycleOwner的观察者
 */
public class LifecycleFragment
        extends Fragment
        implements LifecycleOwner {
    /**
     * Holds the lifecycle state. It starts at INITIALIZED and moves only through the
     * handleLifecycleEvent calls in the callbacks below.
     */
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Returns the same registry every time, so observers added through it receive every event the
     * callbacks forward.
     */
    @Override
    public @NonNull
    @NotNull Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate(@org.jetbrains.annotations.Nullable @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatched after super.onCreate, so the fragment is created before observers react; the
        // registry moves to CREATED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers get ON_DESTROY only after the fragment's own teardown in super.onDestroy, and
        // the registry ends in DESTROYED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        // The lifecycle event goes out before the tracking call, so observers see ON_PAUSE before
        // the tracker records the pause.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Hidden changes produce no Lifecycle event here; only the tracker is told.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility hints also bypass the registry and reach only the tracker.
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
