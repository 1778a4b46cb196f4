/*
 * String identifiers of the supported content platforms, held as implicitly static constants and
 * each computed once through SceneStringResolver.resolve.
 */
package com.xm.ark.content.base.model;

import com.obraren.step_obraren.SceneStringResolver;

public @interface ContentPlatform {

    /**
     * 穿山甲.
     */
    String CSJ = SceneStringResolver.resolve("");

    /**
     * 百度.
     */
    String BAIDU = SceneStringResolver.resolve("");

    /**
     * 快手.
     */
    String KUAISHOU = SceneStringResolver.resolve("");


    String XIAOMAN = SceneStringResolver.resolve("");
    String JUXIANGWAN = SceneStringResolver.resolve("");
}
