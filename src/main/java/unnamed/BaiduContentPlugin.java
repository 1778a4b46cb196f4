/*
 * Wraps a Baidu CpuAdView built from BaiduPluginParams. createView builds the view and starts the
 * first load. Load results update the optional IPluginViewState, and load errors also go to the
 * InfoParams listener. pause, resume and destroy pass host lifecycle on to the view. After
 * destroy, loadData and the lifecycle calls do nothing until createView runs again.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.xm.ark.content.base.ContentListener;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.IContentConstants;

/**
 * 百度内容页面: 按内容配置的源广告位与频道展示百度内容
 */
public final class BaiduContentPlugin {

    private final BaiduPluginParams params;
    private CpuAdView contentView;
    private IPluginViewState viewState;

    public BaiduContentPlugin(BaiduPluginParams params) {
        this.params = params;
    }

    public View createView(Context context) {
        ContentConfig config = params.config;
        // A null config passes a null source id. The status listener reads viewState when each
        // callback fires, so setLoading may be called after createView.
        contentView = new CpuAdView(context, config == null ? null : config.sourceId, channelId(), new CpuAdView.StatusListener() {
            @Override
            public void loadDataSuccess() {
                if (viewState != null) {
                    viewState.changeLoading(View.INVISIBLE);
                }
            }

            @Override
            public void loadDataError(String msg) {
                if (viewState != null) {
                    viewState.changeError(View.VISIBLE);
                }
                ContentListener listener = params.params == null ? null : params.params.getListener();
                if (listener != null) {
                    listener.onLoadedError(msg);
                }
            }
        });
        loadData();
        return contentView;
    }

    /**
     * Falls back to the SDK's default Baidu channel when channelId is null or not an integer, e.g.
     * "abc".
     */
    private int channelId() {
        try {
            return Integer.parseInt(params.channelId);
        } catch (Exception e) {
            return IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }
    }

    public CpuAdView getContentView() {
        return contentView;
    }

    public void setLoading(IPluginViewState viewState) {
        this.viewState = viewState;
    }

    public void loadData() {
        if (contentView == null) {
            return;
        }
        // Publishes this page's config to AppActivityLifecycleCallbacks before every request,
        // including the first one made from createView.
        AppActivityLifecycleCallbacks.setConfig(params.config);
        if (viewState != null) {
            viewState.changeLoading(View.VISIBLE);
        }
        contentView.requestData();
    }

    public void pause() {
        if (contentView != null) {
            contentView.onPause();
        }
    }

    public void resume() {
        if (contentView != null) {
            contentView.onResume();
        }
    }

    public void destroy() {
        if (contentView != null) {
            contentView.onDestroy();
            contentView = null;
        }
    }
}
