/*
 * Holds one scene's configuration: its record id, scene, place and ad ids, and platform name,
 * exposed as public fields and matching getters. Because it is Serializable, the whole record can
 * be passed through Java serialization, such as Bundle extras.
 */
package com.xm.ark.content.base.model;

import java.io.Serializable;

/**
 * 场景配置 (小满、聚享玩)
 */
public class SceneConfig implements Serializable {
    public String id;
    public String sceneId;
    public String placeId;
    public String adId;
    public String adInsertId;
    public String platformName;

    public String getId() {
        return id;
    }

    public String getSceneId() {
        return sceneId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdInsertId() {
        return adInsertId;
    }

    public String getPlatformName() {
        return platformName;
    }
}
