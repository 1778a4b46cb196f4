/*
 * Holds one ad resource record as a serializable bean; Lombok's @Data supplies the getters,
 * setters, equals and hashCode, while toString is written by hand, so Lombok does not generate
 * one.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.data;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdResourceDto implements Serializable {
    private String adPlatform;
    private String adSourceId;
    private String adType;
    private String categoryName;
    /**
     * Primitive, so an unset id reads and prints as 0 rather than null.
     */
    private int id;
    private String launch;
    private String name;
    private String packageName;
    private String prdId;
    private String clickUrl;

    @Override
    public String toString() {
        // Joins every field through its getter with resolver strings between them; a null String
        // field is concatenated as the text null.
        return SceneStringResolver.resolve("") + getAdPlatform() +
                SceneStringResolver.resolve("") + getAdSourceId() +
                SceneStringResolver.resolve("") + getAdType() +
                SceneStringResolver.resolve("") + getCategoryName() +
                SceneStringResolver.resolve("") + getId() +
                SceneStringResolver.resolve("") + getLaunch() +
                SceneStringResolver.resolve("") + getName() +
                SceneStringResolver.resolve("") + getPackageName() +
                SceneStringResolver.resolve("") + getPrdId() +
                SceneStringResolver.resolve("") + getClickUrl() +
                SceneStringResolver.resolve("");
    }
}
