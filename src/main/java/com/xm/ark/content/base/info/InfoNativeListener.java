/*
 * Callback pair: loaded content with its load id, or an error reason.
 */
package com.xm.ark.content.base.info;

import java.util.List;

/**
 * 信息流数据回调
 */
public interface InfoNativeListener {

    void onLoadedContent(String loadId, List<InfoData> data);

    void onLoadedContentError(String reason);
}
