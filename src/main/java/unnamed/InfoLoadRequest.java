/*
 * Loads successive pages of one Baidu content channel and passes them to an InfoNativeListener.
 * start publishes the content config, resolves the channel id and asks the CpuContentLoader for
 * the next page. The loader reports back to this object, which wraps each item as InfoData or
 * passes an error on. start and onFailed share the page counter.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuContent;
import com.baidu.mobads.sdk.api.CpuContentLoader;
import com.xm.ark.content.base.info.InfoData;
import com.xm.ark.content.base.info.InfoNativeListener;
import com.xm.ark.content.base.model.IContentConstants;
import com.xm.ark.content.base.model.constants.StatEvent;
import com.xm.ark.content.base.network.stat.ContentStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流一个频道的分页加载
 */
public final class InfoLoadRequest implements CpuContentLoader.Listener {

    private final InfoRequestParams params;
    InfoNativeListener listener;
    private final CpuContentLoader loader;
    private int page;

    public InfoLoadRequest(Context context, InfoRequestParams params, InfoNativeListener listener) {
        this.params = params;
        this.listener = listener;
        // A missing config gives the loader a null source id.
        this.loader = new CpuContentLoader(context, params.config == null ? null : params.config.sourceId, this);
    }

    public void start() {
        AppActivityLifecycleCallbacks.setConfig(params.config);
        int channelId;
        try {
            // A null or non-numeric channel throws here and falls back to the default Baidu
            // channel. For example, "abc" loads DEFAULT_CHANNEL_BAIDU.
            channelId = Integer.parseInt(params.channel);
        } catch (Exception e) {
            channelId = IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }
        // Pre-increment: page starts at 0, so the first call asks for page 1 and the second for
        // page 2.
        loader.load(channelId, ++page);
    }

    @Override
    public void onLoaded(List<CpuContent> list) {
        List<InfoData> data = new ArrayList<>();
        for (final CpuContent content : list) {
            data.add(new InfoData() {
                @Override
                public String getTitle() {
                    return content.getTitle();
                }

                @Override
                public void onClick(View view) {
                    content.handleClick(view);
                    // Each click goes to the SDK item first and is then counted as a content-click
                    // statistic with this request's config.
                    ContentStatistics.newRequest(StatEvent.CONTENT_CLICK).config(params.config).request23();
                }
            });
        }
        listener.onLoadedContent(params.channel, data);
    }

    @Override
    public void onFailed(String msg, int code) {
        // Rolls the counter back so the next start retries the failed page. If page 1 fails, page
        // returns to 0 and the next start loads page 1 again.
        page--;
        listener.onLoadedContentError(msg);
    }
}
