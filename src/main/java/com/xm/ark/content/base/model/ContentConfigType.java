/*
 * Configurable content types, info feed and hot search, each holding a type string resolved once
 * when the enum is initialized.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 内容配置的类型
 */
public enum ContentConfigType {

    INFO(SceneStringResolver.resolve("")),
    HOT_SEARCH(SceneStringResolver.resolve(""));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
