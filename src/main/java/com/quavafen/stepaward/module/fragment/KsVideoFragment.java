/*
 * Hosts a short-video feed loaded through an AdWorker and shows a progress bar while it loads. A
 * load failure swaps the progress bar for a failure view, and that view's refresh action reloads
 * and restores the progress bar. Each resume sends a page-view analytics event.
 */
package com.quavafen.stepaward.module.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.business.view.LoadFailView;
import com.xm.ark.adcore.ad.listener.SimpleKuaiShouShortVideoLIstener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.step_obraren.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;

public class KsVideoFragment extends BaseFragment {

    private AdWorker mAdWorker;

    private LoadFailView loadFailView;

    private ProgressBar progressBar2;

    private void loadVideo() {
        // No AdWorkerParams are passed. The listener only toggles the progress bar and the failure
        // view, so the load state is visible only in those two views.
        mAdWorker = new AdWorker(getActivity(), new SceneAdRequest(StringDecryptor.decode("")), null, new SimpleKuaiShouShortVideoLIstener(){
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                progressBar2.setVisibility(View.GONE);
                loadFailView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onContentLoaded(Object o) {
                progressBar2.setVisibility(View.GONE);
            }
        });
        mAdWorker.load();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ks_video, container, false);
        // Both views are bound before tryInit, so whatever it starts finds them already assigned.
        loadFailView=view.findViewById(R.id.loadFailView);
        progressBar2=view.findViewById(R.id.progressBar2);

        tryInit();
        return view;
    }

    @Override
    public void firstInit() {
        // The refresh handler starts a new load and only then resets the views. Each retry builds
        // a fresh AdWorker that replaces mAdWorker.
        loadFailView.setOnRefreshListener(() -> {
            loadVideo();
            progressBar2.setVisibility(View.VISIBLE);
            loadFailView.hide();
        });
        loadVideo();
    }

    /**
     *   埋点：界面展示埋点
     * @param title 界面标题
     */
    private void sensorsAnalyticsPageView(String title) {
        JSONObject properties = new JSONObject();
        try {
            // A null title is stored as an empty string. A JSONException is swallowed, so the
            // event is still sent with whatever properties were added.
            properties.put(StringDecryptor.decode(""), title == null?"":title);
        } catch (JSONException e) {
        }
        AnalyticsTracker.trackEvent(StringDecryptor.decode(""), properties);
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorsAnalyticsPageView(StringDecryptor.decode(""));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
