/*
 * Factory for the JuXiangWan and Xiaoman scene APIs, taking a user id or an app id.
 */
package com.xm.ark.content.base.module.api;

/**
 * 场景化: 聚享玩与小满
 */
public interface SceneApi {

    SceneJuXiangWanApi launchJuXiangWan(String userId);

    SceneXiaomanApi launchXiaoman(String xiaomanAppId);
}
