/*
 * Keys for extras passed when opening pages, covering data, channel, session and content IDs, a
 * back flag, a title and a config, each resolved once.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 跳转页面参数
 */
public interface IntentExtra {
    String DATA = SceneStringResolver.resolve("");
    String CHANNEL_ID = SceneStringResolver.resolve("");
    String SESSION_ID = SceneStringResolver.resolve("");
    String CONTENT_ID = SceneStringResolver.resolve("");
    String BACK = SceneStringResolver.resolve("");
    String TITLE = SceneStringResolver.resolve("");
    String CONFIG = SceneStringResolver.resolve("");
}
