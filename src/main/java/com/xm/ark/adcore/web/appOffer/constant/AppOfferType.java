/*
 * Event type strings for app download, install and open actions. Each one is resolved through
 * SceneStringResolver.
 */
package com.xm.ark.adcore.web.appOffer.constant;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 应用下载、安装、打开相关的事件类型
 */
public @interface AppOfferType {
    /**
     * Fields of an annotation type are implicitly public static final, so each resolve call runs
     * once, when the type is first initialized.
     */
    String ACTION_REQUEST_PERMISSIONS = SceneStringResolver.resolve("");
    String ACTION_DOWNLOAD_START = SceneStringResolver.resolve("");
    String ACTION_DOWNLOAD_STOP = SceneStringResolver.resolve("");
    String ACTION_INSTALL_APP = SceneStringResolver.resolve("");
    String ACTION_OPEN_APP = SceneStringResolver.resolve("");
    String DENIED_INIT = SceneStringResolver.resolve("");
    String DENIED_AGAIN = SceneStringResolver.resolve("");
    String APP_INFO = SceneStringResolver.resolve("");
    String DOWNLOAD_NEED = SceneStringResolver.resolve("");

    String DOWNLOAD_ING = SceneStringResolver.resolve("");

    String DOWNLOAD_WAIT = SceneStringResolver.resolve("");

    String DOWNLOAD_ERROR = SceneStringResolver.resolve("");

    String DOWNLOAD_FINISH = SceneStringResolver.resolve("");

    String INSTALLED_APP = SceneStringResolver.resolve("");

    String INSTALLED_APP_OUTSIDE = SceneStringResolver.resolve("");

}
