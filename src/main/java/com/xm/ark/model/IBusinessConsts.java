package com.xm.ark.model;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 业务相关的常量
 */
public interface IBusinessConsts {

    /**
     * 回跳路由
     * type: String
     */
    final String KEY_BACK_ROUTE = SceneStringResolver.resolve("");
}
