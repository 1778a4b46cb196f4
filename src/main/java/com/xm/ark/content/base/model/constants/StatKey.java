/*
 * Field names attached to statistics events, covering the session, info position, type, delivery
 * and source IDs, platform name, place, channel, ad position, show duration and scene IDs. Each
 * value is resolved once through SceneStringResolver.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 统计字段名
 */
public interface StatKey {

    /**
     * 会话Id
     */
    String SESSION_ID = SceneStringResolver.resolve("");

    /**
     * 资讯位ID
     */
    String INFO_POSITION_ID = SceneStringResolver.resolve("");

    /**
     * 资讯位名称
     */
    String INFO_POSITION_NAME = SceneStringResolver.resolve("");

    /**
     * 资讯类型
     */
    String INFO_TYPE = SceneStringResolver.resolve("");
    /**
     * 投放ID
     */
    String STG_ID = SceneStringResolver.resolve("");
    /**
     * 来源ID
     */
    String SOURCE_ID = SceneStringResolver.resolve("");
    /**
     * 资讯平台名称
     */
    String PLATFORM_NAME = SceneStringResolver.resolve("");

    String PLACE_ID = SceneStringResolver.resolve("");

    /**
     * This names a statistics field. It is separate from IntentExtra.CHANNEL_ID, which names a
     * page extra, so the two should not be swapped.
     */
    String CHANNEL_ID = SceneStringResolver.resolve("");


    String AD_POSITION_ID = SceneStringResolver.resolve("");
    /**
     * 展示时长
     */
    String SHOW_DURATION = SceneStringResolver.resolve("");

    String SCENE_ID = SceneStringResolver.resolve("");
    String SCENE_ID_DB = SceneStringResolver.resolve("");
    String AD_POSITION_ID_INSERT = SceneStringResolver.resolve("");


}
