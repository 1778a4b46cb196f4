/*
 * Shows a content plugin's view inside a FrameLayout that this fragment creates as its root.
 * Loading starts from setParams or onCreateView, whichever runs when both the params and the
 * container exist. The config then comes from the arguments bundle if present, otherwise from a
 * network request by content id. showContent builds the plugin once, adds its view and makes the
 * fragment the plugin's state sink, so loading and error states pass through to the listener given
 * in setLoading. Pause, resume and destroy are forwarded to the plugin, and several lifecycle
 * calls are also reported to the analytics helper.
 */
package com.xm.ark.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.content.base.ContentListener;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.obraren.step_obraren.SceneStringResolver;

import unnamed.BaiduContentPlugin;
import unnamed.BaiduPluginParams;

public final class BaiduInfoFragment extends Fragment implements IPluginWithViewState, IPluginViewState, IBaiduExpand {

    //渠道id
    private String channelId;

    /**
     * The config last handed to showContent; requestData attaches it to the statistics request.
     */
    private ContentConfig config;

    /**
     * Root FrameLayout from onCreateView; null before that, which is why loadContent, reading its
     * context, only runs once it exists.
     */
    private ViewGroup container;
    private InfoParams params;
    /**
     * Receives loading and error states; while it is null, changeError and changeLoading do
     * nothing.
     */
    private IPluginViewState stateListener;
    
    
    /**
     * Created on the first showContent and reused afterwards; null until a config has been
     * obtained.
     */
    private BaiduContentPlugin contentPlugin;

    private void loadContent(@NonNull final InfoParams params) {
        Bundle arguments = getArguments();
        ContentConfig config = null;
        if (arguments != null) {
            // The bundle's config and channel id are read on every call, and a non-null config
            // skips the network request.
            config = (ContentConfig) arguments.getSerializable(SceneStringResolver.resolve(""));
            channelId = arguments.getString(SceneStringResolver.resolve(""));
        }
        if (config == null) {
            // With no config in the arguments, it is fetched by the params' content id, and a
            // successful response continues in showContent.
            ContentNetworkController networkController = new ContentNetworkController(container.getContext());
            networkController.getContentConfig(params.getContentId())
                    .success(new Response.Listener<ContentConfig>() {
                        @Override
                        public void onResponse(ContentConfig config) {
                            onConfigLoaded(BaiduInfoFragment.this, params, config);
                        }
                    }).fail(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the state listener gets error code 0, and the content listener,
                    // if there is one, gets the Volley error message.
                    BaiduInfoFragment.this.changeError(0);
                    ContentListener listener = params.getListener();
                    if (listener != null) {
                        listener.onLoadedError(error.getMessage());
                    }
                }
            }).requestAfterLogin();
        } else {
            showContent(params, config);
        }
    }


    private void showContent(InfoParams params, ContentConfig config) {
        // The config is stored even when the plugin already exists, so later statistics requests
        // use the newest one.
        this.config = config;
        if (contentPlugin == null) {
            // A channel id from the arguments wins; otherwise the config's numeric channel id is
            // turned into text, so 1090 becomes "1090", and a null config leaves it null.
            if (TextUtils.isEmpty(channelId)) {
                channelId = config == null ? null : String.valueOf(config.getChannelId());
            }
            // The plugin keeps the params, config and channel id of this first call; later calls
            // reuse it unchanged.
            contentPlugin = new BaiduContentPlugin(
                    new BaiduPluginParams(params, config, channelId));

        }

        // A view is created and added on each call, filling the container in both directions.
        final View contentView = contentPlugin.createView(container.getContext());

        if (contentPlugin == null) {
            changeLoading(4);
        } else {
            // Registering the fragment rather than stateListener routes plugin states through
            // changeLoading and changeError, so a listener set later still receives them.
            contentPlugin.setLoading(this);
        }
        container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * Static bridge used by the network success callback to reach showContent on the given
     * fragment.
     */
    public static void onConfigLoaded(final BaiduInfoFragment frag, final InfoParams params, final ContentConfig config) {
        frag.showContent(params, config);
    }

    @Override
    public void changeError(int errorCode) {
        if (stateListener != null) {
            stateListener.changeError(errorCode);
        }
    }

    @Override
    public void changeLoading(int loadingState) {
        if (stateListener != null) {
            stateListener.changeLoading(loadingState);
        }
    }

    @Nullable
    @Override
    public CpuAdView getContentView() {
        // Null until showContent has created the plugin.
        return contentPlugin == null ? null : contentPlugin.getContentView();
    }

    public void setParams(InfoParams params) {
        // Params are kept even without a view, so onCreateView can start loading with them later.
        this.params = params;
        if (container != null && params != null) {
            loadContent(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A fresh container is made each time the view is created; content is only added to it by
        // loadContent.
        this.container = new FrameLayout(inflater.getContext());
        if (params != null) {
            loadContent(params);
        }
        return this.container;
    }

    @Override
    public void onDestroy() {
        if (contentPlugin != null) {
            // The plugin is released before the fragment's own destroy runs.
            contentPlugin.destroy();
        }
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        if (contentPlugin != null) {
            contentPlugin.pause();
        }
        FragmentTrackHelper.trackFragmentPause(contentPlugin);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (contentPlugin != null) {
            contentPlugin.resume();
        }
        FragmentTrackHelper.trackFragmentResume(contentPlugin);
    }

    @Override
    public void requestData() {
        // Does nothing before the plugin exists; otherwise it asks the plugin to load and records
        // a statistics request carrying the current config.
        if (contentPlugin != null) {
            contentPlugin.loadData();
            ContentStatistics.newRequest(
                    SceneStringResolver.resolve("")).config(config).request23();
        }
    }

    @Override
    public void setLoading(IPluginViewState loading) {
        // Stored even before the plugin exists; showContent registers the fragment with the plugin
        // once it is built.
        stateListener = loading;
        if (contentPlugin != null) {
            contentPlugin.setLoading(this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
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
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
