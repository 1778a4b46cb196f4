/*
 * Abstract base, kept from shrinking, that holds ten ad position and session fields with getters
 * and setters, plus equals, hashCode and toString over all ten. Two beans are equal when every
 * field matches, with null equal to null. Instances of different subclasses can be equal, because
 * the check is instanceof on this base type. Subclass fields take no part in these methods.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import java.util.Objects;

@Keep
public abstract class StatisticsAdBaseBean {

    private String adPosId;
    private String adPosDbId;
    private String vAdPosId;
    private String vAdPosName;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String positionId;
    private String sessionId;
    private String loadMode;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    /**
     * The accessors use a lower-case v prefix, getvAdPosId, matching the field name vAdPosId.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(o instanceof StatisticsAdBaseBean)) {
            return false;
        }
        StatisticsAdBaseBean other = (StatisticsAdBaseBean) o;
        // Objects.equals treats two nulls as equal, so two beans with every field unset and
        // adPositionType 0 compare equal.
        return Objects.equals(adPosId, other.adPosId)
                && Objects.equals(adPosDbId, other.adPosDbId)
                && Objects.equals(vAdPosId, other.vAdPosId)
                && Objects.equals(vAdPosName, other.vAdPosName)
                && Objects.equals(adPosName, other.adPosName)
                && adPositionType == other.adPositionType
                && Objects.equals(adPositionTypeName, other.adPositionTypeName)
                && Objects.equals(positionId, other.positionId)
                && Objects.equals(sessionId, other.sessionId)
                && Objects.equals(loadMode, other.loadMode);
    }

    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, so equal beans get equal hash codes. Changing a
        // field after the bean is put in a HashMap or HashSet changes its hash.
        return Objects.hash(adPosId, adPosDbId, vAdPosId, vAdPosName, adPosName, adPositionType, adPositionTypeName, positionId, sessionId, loadMode);
    }

    @Override
    public String toString() {
        // The label is fixed text, so a subclass instance still prints StatisticsAdBaseBean and
        // shows none of its own fields.
        return "StatisticsAdBaseBean(adPosId=" + adPosId + ", adPosDbId=" + adPosDbId + ", vAdPosId=" + vAdPosId + ", vAdPosName=" + vAdPosName + ", adPosName=" + adPosName + ", adPositionType=" + adPositionType + ", adPositionTypeName=" + adPositionTypeName + ", positionId=" + positionId + ", sessionId=" + sessionId + ", loadMode=" + loadMode + ")";
    }
}
