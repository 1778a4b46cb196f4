/*
 * Reports whether opening JuXiangWan succeeded, or why it failed.
 */
package com.xm.ark.content.base.scene.integral.jxw;

/**
 * 聚享玩打开结果
 */
public interface JuXiangWanListener {

    void onSuccess();

    void onError(String message);
}
