/*
 * Ad request for one product id, with an attached SceneAdPath. The constructors always set a
 * non-null path, so the entrance and source setters can write through it.
 */
package com.xm.ark.base.common.ad;

/**
 * 一次广告请求: 广告位与活动路径
 */
public class SceneAdRequest {

    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        // A null path is replaced by an empty SceneAdPath. A given path is kept by reference, so
        // the setters below also change the caller's object.
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    /**
     * Stores the argument as given, with no default. After a null, setActivityEntrance and
     * setActivitySource throw NullPointerException.
     */
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
