/*
 * Maps the global ad configuration JSON: per-ad-type timing items, show-limit settings, a project
 * id and several string fields. The show limits arrive as JSON text nested inside the JSON.
 * AdShowLimit parses that text with fastjson on first access and caches the result in private
 * fields, and each getter returns null when its raw string is absent.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

/**
 * 功能描述：网络请求相关实体，全局配置内容
 */
public class GlobalConfigBean {
    @JSONField(name = "configs")
    public List<ConfigItem> configs;
    /**
     * 广告展示次数限制配置
     */
    @JSONField(name = "adShowLimitConfig")
    public AdShowLimit adShowLimitConfig;

    @JSONField(name = "projectId")
    public String projectId;

    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * The JSON keys wiPrice and faPrice differ from the field names. The annotation names decide
     * the mapping, so renaming the fields leaves parsing unchanged.
     */
    @JSONField(name = "wiPrice")
    public String winPrice;

    @JSONField(name = "faPrice")
    public String lossPrice;


    /**
     * 单个广告类型的配置项
     */
    public static class ConfigItem {
        /**
         * 加载等待时间
         */
        @JSONField(name = "overTime")
        public int overTime;

        /**
         * ecpm过期时间
         */
        @JSONField(name = "expireTime")
        public int expireTime;

        /**
         * adType
         */
        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "id")
        public int id;

        /**
         * 保证配置文件获取空的情况，都有默认值兜底
         */
        public static ConfigItem createDefault() {
            // Only expireTime (30) and overTime (5000) get fallback values; adType and id stay 0.
            ConfigItem  options = new ConfigItem();
            options.expireTime = 30;
            options.overTime = 5000;
            return options;
        }
    }

    public static class AdShowLimit {

        /**
         * 功能描述：是否开启了广告位显示次数限制
         */
        @JSONField(name = "positionTypeLimitStatus")
        public int positionTypeLimitStatus;
        /**
         * 功能描述：广告位配置
         * 对象结构： Map<广告位类型, 最大次数>
         */
        @JSONField(name = "positionTypeLimit")
        public String positionTypeLimit;
        /**
         * 功能描述：平台限制配置
         */
        @JSONField(name = "platformLimit")
        public String platformLimit;

        /**
         * Filled only by the getters below, on first use. Before that first call they are null.
         */
        private PlatformLimit parsedPlatformLimit;
        private Map<Integer, Integer> positionTypeLimitMap;

        /**
         * 是否开启了adtype限制
         */
        public boolean isPositionLimitEnabled() {
            // Any non-zero status counts as enabled, not only 1.
            return positionTypeLimitStatus != 0;
        }

        public PlatformLimit getPlatformLimit() {
            // The raw string is checked on every call, but parsing happens once; later calls
            // return the cached object.
            if (platformLimit == null) {
                return null;
            }
            if (parsedPlatformLimit == null) {
                parsedPlatformLimit = JSON.parseObject(platformLimit, PlatformLimit.class);
            }
            return parsedPlatformLimit;
        }

        public Map<Integer, Integer> getPositionTypeLimitMap() {
            if (positionTypeLimit == null) {
                return null;
            }
            if (positionTypeLimitMap == null) {
                // The anonymous TypeReference carries the generic Map<Integer, Integer> type, so
                // fastjson converts both keys and values to Integer. For example, {"1":3} becomes
                // key 1 with limit 3.
                positionTypeLimitMap = JSON.parseObject(positionTypeLimit, new TypeReference<Map<Integer, Integer>>() {
                }.getType());
            }
            return positionTypeLimitMap;
        }

        /**
         * Per-platform caps plus a total cap, parsed from the platformLimit string. Keys missing
         * from the JSON leave the matching field at 0.
         */
        public static class PlatformLimit {
            @JSONField(name = "gdtLimit")
            public int gdtLimit;
            @JSONField(name = "csjLimit")
            public int csjLimit;
            @JSONField(name = "bdLimit")
            public int bdLimit;
            @JSONField(name = "ksLimit")
            public int ksLimit;
            @JSONField(name = "totalLimit")
            public int totalLimit;
        }
    }
}
