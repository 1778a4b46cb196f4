/*
 * Holds one ad-driven app install record; Lombok generates the no-argument constructor and
 * accessors, while toString is written by hand.
 */
package com.xm.ark.adcore.installReminder.data;

import com.obraren.step_obraren.SceneStringResolver;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class InstallAppData {

    private String installState;

    private String adType;

    private String adPlacement;

    private String adResourceId;

    private String adSource;

    private String filePath;

    /**
     * 安装应用的包名
     */
    private String packageName;

    @Override
    public String toString() {
        // Joins every field in declaration order, each preceded by a resolved label and followed
        // at the end by a resolved closing part; a null field prints as "null".
        return SceneStringResolver.resolve("") + installState + SceneStringResolver.resolve("")
                + adType + SceneStringResolver.resolve("") + adPlacement + SceneStringResolver.resolve("")
                + adResourceId + SceneStringResolver.resolve("") + adSource + SceneStringResolver.resolve("")
                + filePath + SceneStringResolver.resolve("") + packageName + SceneStringResolver.resolve("")
                ;
    }
}
