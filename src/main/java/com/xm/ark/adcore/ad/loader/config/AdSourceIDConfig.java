/*
 * Holds one ad platform's credentials and bidding mode as a fastjson-mapped bean with public
 * fields. bidType is C2S unless the JSON sets it.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.step_obraren.SceneStringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：多个广告SDK平台的appId和appKey 多平台服务对象
 */
public class AdSourceIDConfig {

    /**
     * S2S 竞价
     */
    public static final int BIDDING_MODE_S2S = 1;
    /**
     * C2S 竞价
     */
    public static final int BIDDING_MODE_C2S = 2;
    /**
     * 支持 平台类型
     *
     * @see com.xm.ark.adcore.global.AdSourceType
     */
    @JSONField(name = "platform")
    public String platform;

    @JSONField(name = "appId")
    public String appId;
    @JSONField(name = "appKey")
    public String appKey;
    @JSONField(name = "appSecret")
    public String appSecret;
    @JSONField(name = "appWebKey")
    public String appWebKey;

    /**
     * 竞价类型，取值见上方 BIDDING_MODE_* 定义
     */
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S;


    /**
     * The public no-arg constructor lets fastjson create the bean before it fills the annotated
     * fields.
     */
    public AdSourceIDConfig() {
    }


    public List<String> toList() {
        // Returns the four credential fields in the fixed order appId, appKey, appSecret,
        // appWebKey. platform and bidType are left out, and null fields stay in the list as null
        // entries, so positions never shift.
        List<String> configString = new ArrayList<>();
        configString.add(appId);
        configString.add(appKey);
        configString.add(appSecret);
        configString.add(appWebKey);
        return configString;
    }

    @NonNull
    @Override
    public String toString() {
        // Each string value is followed by a single quote, bidType is appended unquoted, and the
        // text ends with a closing brace. The labels between values come from SceneStringResolver.
        return SceneStringResolver.parse("") + platform +
                "'" +
                SceneStringResolver.parse("") +
                appId +
                "'" +
                SceneStringResolver.parse("") +
                appKey +
                "'" +
                SceneStringResolver.parse("") +
                appSecret +
                "'" +
                SceneStringResolver.parse("") +
                appWebKey +
                "'" +
                SceneStringResolver.parse("") + bidType +
                "}";
    }

}
