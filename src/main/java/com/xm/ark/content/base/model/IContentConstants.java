/*
 * Shared constants for the content module: a log tag, the fallback channel number that
 * ContentConfig.getChannelId uses, and a default user ID equal to the text of Integer.MAX_VALUE.
 * Nested groups hold endpoint paths, service names, test and production hosts, and preference
 * names. Every string except the default user ID is computed once through
 * SceneStringResolver.resolve when the interface is initialized.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * Fields declared in an interface are implicitly public static final, so every class that
 * references or implements it shares one copy of each value.
 */
public interface IContentConstants {

    /**
     * 内容基础日志TAG
     */
    String LOG_TAG_BASE = SceneStringResolver.resolve("");

    /**
     * 默认的渠道编号；
     */
    int DEFAULT_CHANNEL_BAIDU = 1090;

    String LAUNCH_TO_CONTENT = SceneStringResolver.resolve("");

    /**
     * 接口路径
     */
    interface Url {
        String CONTENT_PLATFORM_KEY = SceneStringResolver.resolve("");

        String CONTENT_CONFIG = SceneStringResolver.resolve("");
        String SCENE_CONFIG = SceneStringResolver.resolve("");
    }

    interface Service {
        String COMMERCE_CONTENT = SceneStringResolver.resolve("");
        String COMMERCE_SCENE = SceneStringResolver.resolve("");
    }

    /**
     * 默认用户编号
     */
    String DEFAULT_USER_ID = String.valueOf(Integer.MAX_VALUE);

    String KEY_PRIVATE = SceneStringResolver.resolve("");


    /**
     * 内容接口对应的域名地址
     */
    interface Host {
        /**
         * 测试环境地址
         */
        String CONTENT_TEST = SceneStringResolver.resolve("");
        /**
         * 生产环境地址
         */
        String CONTENT = SceneStringResolver.resolve("");
        /**
         * 测试环境地址
         */
        String SCENE_TEST = SceneStringResolver.resolve("");
        /**
         * 生产环境地址
         */
        String SCENE = SceneStringResolver.resolve("");
    }

    interface Sp {
        /**
         * 常用的参数
         */
        String NAME_COMMON = SceneStringResolver.resolve("");
        /**
         * 平台的key值
         */
        String KEY_PLATFORM_KEY = SceneStringResolver.resolve("");
    }

}
