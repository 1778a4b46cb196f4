/*
 * Xiaoman entrance that reports its own show and click through ContentStatistics, tagging each
 * event with the alias given at construction as the scene ID.
 */
package unnamed;

import com.xm.ark.content.base.model.constants.StatEvent;
import com.xm.ark.content.base.model.constants.StatKey;
import com.xm.ark.content.base.network.stat.ContentStatistics;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;

/**
 * 小满入口: 入口的展示与点击统计
 */
public final class SceneEntrance extends XiaomanEntrance {

    /**
     * Sent as the scene ID on both show and click events; it is null if the caller passed null.
     */
    private final String alias;

    public SceneEntrance(String alias) {
        this.alias = alias;
    }

    @Override
    public void statShow() {
        ContentStatistics.newRequest(StatEvent.CONTENT_SHOW).put(StatKey.SCENE_ID, alias).request();
    }

    @Override
    public void statClick() {
        ContentStatistics.newRequest(StatEvent.CONTENT_CLICK).put(StatKey.SCENE_ID, alias).request();
    }
}
