package com.xm.ark.base.utils;

import com.obraren.step_obraren.SceneStringResolver;

public class BaseConst {

    public static final String CONFIG_JSON_OBJECT = SceneStringResolver.resolve("");

    public static final String KEY_START_FROM = SceneStringResolver.resolve("");

}
