/*
 * Names of statistics events for the content flow, covering requests, showing, impressions,
 * clicks, detail pages, scene opening, errors and initialization, each resolved once through
 * SceneStringResolver when the interface loads.
 */
package com.xm.ark.content.base.model.constants;

import com.obraren.step_obraren.SceneStringResolver;

/**
 * 统计事件名
 */
public interface StatEvent {

    String CONTENT_REQUEST_OBRAREN = SceneStringResolver.resolve("");
    String CONTENT_REQUEST = SceneStringResolver.resolve("");
    String CONTENT_SHOW = SceneStringResolver.resolve("");
    String CONTENT_IMPRESSION = SceneStringResolver.resolve("");
    String CONTENT_CLICK = SceneStringResolver.resolve("");
    String CONTENT_DETAIL_SHOW = SceneStringResolver.resolve("");
    String SCENE_OPEN = SceneStringResolver.resolve("");
    String CONTENT_ERROR = SceneStringResolver.resolve("");
    String CONTENT_INIT = SceneStringResolver.resolve("");

}
