/*
 * Immutable feed request parameters, built through Builder: the content id fixed at creation, an
 * optional listener and a lock-screen flag.
 */
package com.xm.ark.content.base.info;

public final class InfoParams {

    private String contentId;
    private InfoListener listener;
    private boolean lsShowEnable;

    private InfoParams() {
    }

    public String getContentId() {
        return contentId;
    }

    public InfoListener getListener() {
        return listener;
    }

    /**
     * 落地页是否可在锁屏上展示
     */
    public boolean isLsShowEnable() {
        return lsShowEnable;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    /**
     * contentId is set only through newBuilder. A listener that is never set stays null, and
     * lsShowEnable defaults to false.
     */
    public static class Builder {
        private final String contentId;
        private InfoListener listener;
        private boolean lsShowEnable;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder lsShowEnable(boolean lsShowEnable) {
            this.lsShowEnable = lsShowEnable;
            return this;
        }

        /**
         * Copies the current values into a new object, so later builder calls do not change params
         * that are already built.
         */
        public InfoParams build() {
            InfoParams params = new InfoParams();
            params.contentId = contentId;
            params.listener = listener;
            params.lsShowEnable = lsShowEnable;
            return params;
        }
    }
}
