/*
 * Immutable holder for one channel request: the caller's InfoParams, the content config (which may
 * be null) and the channel id as a string, which is parsed to an int at load time.
 */
package unnamed;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;

/**
 * 百度信息流一个频道的请求参数
 */
public final class InfoRequestParams {
    public final InfoParams params;
    public final ContentConfig config;
    public final String channel;

    public InfoRequestParams(InfoParams params, ContentConfig config, String channel) {
        this.params = params;
        this.config = config;
        this.channel = channel;
    }
}
