/*
 * Tab page that hosts the SDK's SceneSdkWebView. onViewCreated binds the view and turns on
 * pull-to-refresh before calling tryInit, and firstInit sets up the web interface and loads the
 * URL from the arguments. Visibility hints pause or resume the web view. Back presses are offered
 * to the web view, which reports whether it used them.
 */
package com.quavafen.stepaward.business.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.xm.ark.adcore.web.SceneSdkWebView;
import com.obraren.step_obraren.StringDecryptor;

/**
 * 网页页签(页签类型 2): 用 SDK 的网页容器打开页签下发的地址
 */
public class SceneSdkWebFragment extends BaseFragment {

    private SceneSdkWebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scene_sdk_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.scene_sdk_web_view);
        webView.enablePullToRefresh(true);
        tryInit();
    }

    @Override
    public void firstInit() {
        Bundle arguments = getArguments();
        // With no arguments the URL is null and is still passed to loadWebUrl; the argument key
        // comes from StringDecryptor.decode.
        String url = arguments == null ? null : arguments.getString(StringDecryptor.decode(""));
        webView.initWebViewInterface();
        webView.loadWebUrl(url, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints can arrive before onViewCreated binds the web view, so the null check skips them
        // then.
        if (webView != null) {
            if (isVisibleToUser) {
                webView.onResume();
            } else {
                webView.onPause();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return webView != null && webView.onBackPress();
    }
}
