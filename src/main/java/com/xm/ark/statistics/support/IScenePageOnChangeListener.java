/*
 * Tells each ViewPager page's SceneAdHelper, when that page is selected, whether its scene differs
 * from the one it last saw. Each selection compares getCurrentPath with the path stored for that
 * position, stores a new path for it, records the position, then calls the onPageChanged hook.
 */
package com.xm.ark.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.xm.ark.base.common.ad.SceneAdPath;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Compared against when a position has no stored path; while it is null, isSameScene returns
     * false, so that selection counts as a new scene.
     */
    private SceneAdPath defaultPath;

    private Map<Integer, SceneAdPath> pathsByPosition;

    private int currentPosition;

    public IScenePageOnChangeListener() {
        pathsByPosition = new HashMap<>();
    }

    public abstract SceneAdPath getCurrentPath();

    public abstract SceneAdHelper getHelper(int position);

    /**
     * Both paths must be non-null; the entrance and source then match through Objects.equals, so
     * two null values count as equal.
     */
    private boolean isSameScene(SceneAdPath path, SceneAdPath targetPath) {
        return path != null && targetPath != null && Objects.equals(targetPath.getActivityEntrance(), path.getActivityEntrance()) &&
                Objects.equals(targetPath.getActivitySource(), path.getActivitySource());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        SceneAdHelper helper = getHelper(position);

        SceneAdPath path = getCurrentPath();
        if (helper != null) {
            SceneAdPath historyPath = pathsByPosition.get(position);
            if (historyPath == null) {
                historyPath = defaultPath;
            }

            // Example: page 2 was last stored with entrance A; selecting it again with entrance B
            // passes true.
            helper.onSelected(path, !isSameScene(path, historyPath));
        }

        // The path is stored even when getHelper returned null, so the next comparison for this
        // position still has a history.
        pathsByPosition.put(position, new SceneAdPath(path));
        currentPosition = position;
        onPageChanged();
    }

    /**
     * 页面改变
     */
    public void onPageChanged() {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
