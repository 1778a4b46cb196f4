/*
 * Shows a child fragment inside its own layout and reports how long that child was hosted.
 * setChildFragment has to be called before onCreate: only then is the child placed into the layout
 * container and the start time recorded. onCreate also takes a ContentConfig from the arguments,
 * and onDestroy attaches it to a duration statistic sent once on teardown. The other overrides
 * only forward lifecycle and visibility events to FragmentTrackHelper for automatic tracking.
 */
package com.xm.ark.content.xiaoman.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

public final class XiaomanFragment extends Fragment {

    /**
     * Must be set before onCreate runs; if it is still null, no child is shown and no duration is
     * ever reported.
     */
    private Fragment childFragment;
    
    /**
     * Stays 0 when no child was attached, and onDestroy treats 0 as "nothing to report".
     */
    private long startTime;

    /**
     * Stays null when there are no arguments or the stored value is not a ContentConfig; it is
     * passed as is to the statistics request.
     */
    private ContentConfig config;

    public void setChildFragment(Fragment childFragment) {
        this.childFragment = childFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child replaces whatever sits in the layout container; commitAllowingStateLoss avoids
        // an exception if state was already saved.
        if (childFragment != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_sdk_xiaoman_fragment_novel_layout, childFragment)
                    .commitAllowingStateLoss();
            // For example, a start at 1000 ms and a destroy at 61000 ms give a reported duration
            // of 60000 ms.
            startTime = System.currentTimeMillis();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable(SceneStringResolver.resolve(""));
            // The instanceof check also filters out a missing key, because a null value fails it.
            if (serializable instanceof ContentConfig) {
                this.config = (ContentConfig) serializable;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.content_sdk_xiaoman_fragment_novel, container, false);
    }

    @Override
    public void onDestroy() {
        if (startTime > 0) {
            Long duration = System.currentTimeMillis() - startTime;
            // One request carries the config and the elapsed milliseconds; it is sent before
            // super.onDestroy so it happens while the fragment is still in its destroy step.
            ContentStatistics.newRequest(SceneStringResolver.resolve("")).config(config)
                    .put(SceneStringResolver.resolve(""), duration).request23();
        }
        super.onDestroy();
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
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }
}
