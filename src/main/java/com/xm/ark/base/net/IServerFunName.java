/*
 * Holds the names of server modules, grouped into core services, activity/open/currency/account
 * services, and commerce services. Each value comes from SceneStringResolver.decrypt3 when the
 * interface is first initialized.
 */
package com.xm.ark.base.net;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 接口服务功能名称
 */
public interface IServerFunName {

    /**
     * Interface fields are implicitly public static final, but these values are computed at run
     * time. They are therefore not compile-time constants and cannot be used as switch case
     * labels.
     */
    String MAIN_SERVICE = SceneStringResolver.decrypt3("");
    String NEWS_SERVICE = SceneStringResolver.decrypt3("");
    String SHENCE_SERVICE = SceneStringResolver.decrypt3("");
    String CONFIG_SERVICE = SceneStringResolver.decrypt3("");
    String ADP_SERVICE = SceneStringResolver.decrypt3("");
    String ADP_ASSIST_SERVICE = SceneStringResolver.decrypt3("");

    String ACTIVITY = SceneStringResolver.decrypt3("");
    String OPEN_SERVICE = SceneStringResolver.decrypt3("");
    String CURRENCY_SERVICE = SceneStringResolver.decrypt3("");
    String ACCOUNT_SERVICE = SceneStringResolver.decrypt3("");

    /**
     * These twelve names form the commerce group and are resolved the same way as the names above.
     */
    String COMMERCE_SDK_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_COMMON_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_ATTRIBUTION_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_DISTRIBUTED_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_PAY_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_SHENCE_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_COIN_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_OPEN_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_CONTENT_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_XMUSTANG_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_DATA_SERVICE = SceneStringResolver.decrypt3("");
    String COMMERCE_LINK_SERVICE = SceneStringResolver.decrypt3("");
}
