/*
 * Holds one content placement's settings as public fields, with five ad-slot IDs mapped by
 * fastjson to differently named JSON keys. It also derives a numeric channel from channelIds and
 * keeps a session ID that is created lazily.
 */
package com.xm.ark.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.ContentStatisticsHelper;

public class ContentConfig implements Serializable {
    public String stgId;
    public String sourceId;
    public String promoteId;
    public String adPosId;
    public String type;
    public String contentPosId;
    public String contentPosName;
    public String platform;
    public String prdId;
    public String style;
    public String audienceId;

    /**
     * 插屏-穿山甲-广告位ID
     */
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    /**
     * 章节前信息流-穿山甲-广告位ID
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    /**
     * 章节中信息流-穿山甲-广告位ID
     */
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    /**
     * Banner-穿山甲-广告位ID
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    /**
     * 激励入口-穿山甲-广告位ID
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    public List<String> channelIds;

    private String sessionId;


    /**
     * Returns the first entry of channelIds as an int, or the default when the list is null or
     * empty, the entry is null or empty, or it fails to parse; for example ["7","9"] gives 7 and
     * ["abc"] gives 1090.
     */
    public int getChannelId() {
        int ret = IContentConstants.DEFAULT_CHANNEL_BAIDU;
        if (channelIds != null && !channelIds.isEmpty()) {
            String channelId = channelIds.get(0);
            if (TextUtils.isEmpty(channelId)) {
                return ret;
            }
            try {
                ret = Integer.parseInt(channelId);

            } catch (Exception ignored) {

            }
        }
        return ret;
    }

    /**
     * A null or empty value is replaced by a generated request ID and stored, so later calls
     * return that ID until setSessionId changes it.
     */
    public String getSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = ContentStatisticsHelper.generateRequestId();
        }
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
