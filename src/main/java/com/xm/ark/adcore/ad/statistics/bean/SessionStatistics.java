/*
 * Mutable per-session record of a request count, a fill count, a request type, an attached ad
 * bean, a reported flag, two long times and a failure reason. isReady is derived rather than
 * stored: it is true once a StatisticsAdBean has been set, and false again if null is set.
 */
package com.xm.ark.adcore.ad.statistics.bean;

public class SessionStatistics {

    /**
     * requestNum and fillCount are independent ints; no check keeps fillCount at or below
     * requestNum.
     */
    private int requestNum;
    private int fillCount;
    private String requestType;
    private StatisticsAdBean statisticsAdBean;
    /**
     * reported is a plain flag set by callers; this class never changes it on its own.
     */
    private boolean reported;
    private long configRequestTime;
    private long loadStartTime;
    private String failReason;

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public long getConfigRequestTime() {
        return configRequestTime;
    }

    public void setConfigRequestTime(long configRequestTime) {
        this.configRequestTime = configRequestTime;
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public boolean isReady() {
        return statisticsAdBean != null;
    }

}
