/*
 * Reports an activity show with the path's entrance and source. This happens only when the path is
 * non-null and the caller says the scene changed; otherwise the call does nothing.
 */
package com.xm.ark.statistics.support;

import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.StatisticsManager;

/**
 * 页面被选中时上报活动入口
 */
public class SceneAdHelper {

    public void onSelected(SceneAdPath path, boolean sceneChanged) {
        if (path != null && sceneChanged) {
            StatisticsManager.getInstance(BaseApplicationProxy.getContext())
                    .uploadActivityShow(path.getActivityEntrance(), path.getActivitySource());
        }
    }
}
