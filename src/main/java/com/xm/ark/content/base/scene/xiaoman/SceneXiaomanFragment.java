/*
 * Wraps the real scene fragment: it obtains a SceneConfig, either fetched by scene id through
 * SceneNetworkController or taken directly from its arguments, then loads the content fragment
 * from IXiaomanSceneModule as a child. Until then it drives its own loading and error views,
 * unless an IPluginViewState was injected through setLoading, in which case those calls are passed
 * on. extraFunction and viewState are kept so values set before the child exists reach it when it
 * is created. Back, destroy, title and finish calls are forwarded between the child and the host.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.base.views.base.BaseFragment;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.content.R;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.module.IXiaomanSceneModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.SceneNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

public final class SceneXiaomanFragment extends BaseFragment implements Response.Listener<SceneConfig>, Response.ErrorListener, IPluginViewState, XiaomanFragment, XiaomanExtra {

    private String sceneId;
    private SceneNetworkController networkController;
    private SceneConfig config;
    private XiaomanExtra extraFunction;
    private CommonErrorView errorView;
    private View loadingView;
    private XiaomanFragment fragment;
    private IPluginViewState viewState;

    @Override
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_scene_xiaoman;
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // The scene id branch is tried first and fetches the config; a serializable that is not a
        // SceneConfig is ignored and nothing is loaded.
        if (arguments.containsKey(SceneStringResolver.resolve(""))) {
            sceneId = arguments.getString(SceneStringResolver.resolve(""));
            requestConfig();
        } else if (arguments.containsKey(SceneStringResolver.resolve(""))) {
            Serializable config = arguments.getSerializable(SceneStringResolver.resolve(""));
            if (config instanceof SceneConfig) {
                onResponse((SceneConfig) config);
            }
        }

    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.content_sdk_scene_xiaoman_layout_loading);
        errorView = (CommonErrorView) findViewById(R.id.content_sdk_scene_xiaoman_layout_error);

        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                requestConfig();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showShort(error == null ? SceneStringResolver.resolve("") : error.getMessage());
        // 0 is View.VISIBLE, so without an injected viewState this shows the error view with its
        // retry button and hides the loading view.
        changeError(0);
    }

    @Override
    public void onResponse(SceneConfig sceneConfig) {
        // Not attached yet: keep the config until onAttach
        if (getHost() == null) {
            config = sceneConfig;
            return;
        }
        // Cleared here so a later onAttach does not load the same config again; only the latest
        // pending config is kept.
        config = null;
        showSceneFragment(sceneConfig);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (config != null) {
            showSceneFragment(config);
            // Cleared after showing, so the pending config is loaded once.
            config = null;
        }
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    /**
     * Each call replaces whatever is in the content container with a new child built from placeId,
     * adId and adInsertId. With no injected viewState, the child reports loading and errors back
     * to this fragment's own views. A scene statistics event is then sent through
     * StatisticsManager.
     */
    private void showSceneFragment(SceneConfig config) {
        IXiaomanSceneModule module = Module.get(IXiaomanSceneModule.class);
        this.fragment = module.loadFragment(requireActivity(), config.placeId, config.adId, config.adInsertId);

        if (extraFunction != null) {
            fragment.setExtraFunction(extraFunction);
        }
        fragment.setLoading(viewState == null ? this : viewState);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_sdk_scene_xiaoman_layout_content,
                        fragment.getNativeFragment())
                .commitAllowingStateLoss();

        ContentStatistics.newRequest(SceneStringResolver.resolve(""))
                .config(config)
                .request();
    }

    private void requestConfig() {
        // With no scene id, for instance when the config came from arguments and the retry button
        // is tapped, the error view is shown instead of sending a request.
        if (TextUtils.isEmpty(sceneId)) {
            ContentLog.notSupport(SceneStringResolver.resolve(""));
            changeError(0);
            return;
        }
        changeLoading(0);
        // The controller is created once and reused across retries.
        if (networkController == null) {
            networkController = new SceneNetworkController(requireContext());
        }
        networkController.getXiaomanConfig(sceneId)
                .success(this)
                .fail(this)
                .requestAfterLogin();
    }

    @Override
    public void changeError(int visibility) {
        if (viewState != null) {
            viewState.changeError(visibility);
            return;
        }

        // Any value other than VISIBLE hides the error view, and loading is hidden either way;
        // changeError(8), which is View.GONE, hides both.
        if (visibility == View.VISIBLE) {
            ViewUtils.show(errorView);
        } else {
            ViewUtils.hide(errorView);
        }
        ViewUtils.hide(loadingView);
    }

    @Override
    public void changeLoading(int visibility) {
        if (viewState != null) {
            viewState.changeLoading(visibility);
            return;
        }

        if (visibility == View.VISIBLE) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }
        // Mirrors changeError: showing loading always hides the error view.
        ViewUtils.hide(errorView);
    }

    @Override
    public void setLoading(IPluginViewState viewState) {
        this.viewState = viewState;
        // Forwarded now if the child exists, and kept for a child created later.
        if (this.fragment != null) {
            this.fragment.setLoading(viewState);
        }
    }

    @Override
    public Fragment getNativeFragment() {
        return this;
    }

    @Override
    public boolean backPressed() {
        if(fragment != null){
            return fragment.backPressed();
        }
        // false lets the host run its default back handling.
        return false;
    }

    @Override
    public void destroy() {
        if (fragment != null) {
            fragment.destroy();
            // Nulling the child makes a second call a no-op, which matters because the host
            // activity and this fragment's own onDestroy may both call destroy.
            fragment = null;
        }
    }

    @Override
    public void setExtraFunction(XiaomanExtra extraFunction) {
        this.extraFunction = extraFunction;
        if (fragment != null) {
            fragment.setExtraFunction(extraFunction);
        }
    }

    @Override
    public void onFinishActivity() {
        // Without a host callback, finish and title events are dropped.
        if (extraFunction != null) {
            extraFunction.onFinishActivity();
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        if (extraFunction != null) {
            extraFunction.onReceivedTitle(title);
        }
    }
}
