/*
 * Holds one ad material's display fields as a serializable bean, with Lombok generating the
 * accessors except the ones written here.
 */
package com.xm.ark.adcore.ad.adsources.zhike_ad.data;

import android.text.TextUtils;

import com.obraren.step_obraren.SceneStringResolver;

import java.io.Serializable;

import lombok.Data;

@Data
public class MaterialDto implements Serializable {
    //按钮文本
    private String button;
    //描述
    private String detail;
    //图标
    private String icons;
    //ID
    private int id;
    //配图
    private String image;
    //标题
    private String label;
    //视频地址
    private String video;

    /**
     * Replaces Lombok's getter; TextUtils.isEmpty is true for both null and zero-length text, and
     * either case returns the resolver's string instead of the stored value.
     */
    public String getButton() {
        return TextUtils.isEmpty(button)? SceneStringResolver.resolve(""):button;
    }

    @Override
    public String toString() {
        // Puts id last, unlike the field order, and reads button through the getter above.
        return SceneStringResolver.resolve("") + getButton() +
                SceneStringResolver.resolve("") + getDetail() +
                SceneStringResolver.resolve("") + getIcons() +
                SceneStringResolver.resolve("") + getImage() +
                SceneStringResolver.resolve("") + getLabel() +
                SceneStringResolver.resolve("") + getVideo() +
                SceneStringResolver.resolve("") + getId() +
                SceneStringResolver.resolve("");
    }
}
