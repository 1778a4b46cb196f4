/*
 * Label choices passed to the JuXiangWan start call: all or isfast_ispuzzle_isfish_ismobile.
 */
package com.xm.ark.content.base.scene.integral.jxw;

/**
 * 聚享玩展示的标签
 */
public enum JuXiangWanLabel {
    all,
    isfast_ispuzzle_isfish_ismobile
}
