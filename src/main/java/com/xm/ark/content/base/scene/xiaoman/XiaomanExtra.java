/*
 * Host callbacks a Xiaoman page uses to close its activity and report its title.
 */
package com.xm.ark.content.base.scene.xiaoman;

/**
 * 小满页面交给宿主页面的功能: 关闭页面与标题
 */
public interface XiaomanExtra {

    void onFinishActivity();

    void onReceivedTitle(String title);
}
