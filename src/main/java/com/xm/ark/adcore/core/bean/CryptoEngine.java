/*
 * Getter-only holder of ecpm, placementId, sourceId, priority and cacheTime. ecpm is a boxed
 * Double and may be null, while cacheTime is a long that defaults to 0.
 */
package com.xm.ark.adcore.core.bean;

public class CryptoEngine {

    private Double ecpm;
    private String placementId;
    private String sourceId;
    private String priority;
    private long cacheTime;

    public Double getEcpm() {
        return ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getPriority() {
        return priority;
    }

    public long getCacheTime() {
        return cacheTime;
    }
}
