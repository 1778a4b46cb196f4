/*
 * Two constants that separate content platforms from scene platforms, each resolved once through
 * SceneStringResolver.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.SceneStringResolver;

public @interface ContentPlatformType {
    /**
     * 内容平台类型.
     */
    String CONTENT = SceneStringResolver.resolve("");

    /**
     * 场景平台类型.
     */
    String SCENE = SceneStringResolver.resolve("");
}
