/*
 * Immutable holder of the InfoParams, ContentConfig and channel id string read by
 * BaiduContentPlugin, which tolerates null params and config and a non-numeric channel id.
 */
package unnamed;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

/**
 * 百度内容页面的参数
 */
public final class BaiduPluginParams {
    public final InfoParams params;
    public final ContentConfig config;
    public final String channelId;

    public BaiduPluginParams(InfoParams params, ContentConfig config, String channelId) {
        this.params = params;
        this.config = config;
        this.channelId = channelId;
    }
}
