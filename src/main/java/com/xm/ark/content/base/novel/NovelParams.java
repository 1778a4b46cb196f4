/*
 * Holds the settings for opening a piece of novel content: its id, a listener, and whether an
 * account is chosen automatically or given as a user id. Instances come only from Builder, since
 * the constructor and setters are private, so callers cannot change them after build.
 */
package com.xm.ark.content.base.novel;

public final class NovelParams {

    private String contentId;

    private NovelDetailListener detailListener;
    private NovelListener listener;
    private boolean autoAccount;
    private String userId;

    private NovelParams() {
    }

    public String getContentId() {
        return contentId;
    }

    public NovelListener getListener() {
        return listener;
    }

    public NovelDetailListener getDetailListener() {
        return detailListener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public boolean isAutoAccount() {
        return autoAccount;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private final String contentId;
        private NovelListener listener;
        private boolean autoAccount = true;
        private String userId;

        /**
         * Giving a user id, even null, turns autoAccount off, and the builder has no way to turn
         * it back on; without this call autoAccount stays true.
         */
        public Builder userId(String userId){
            this.userId = userId;
            this.autoAccount = false;
            return this;
        }

        public Builder listener(NovelListener novelListener) {
            this.listener = novelListener;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values.
         */
        public NovelParams build() {
            NovelParams params = new NovelParams();
            params.setContentId(contentId);
            params.setListener(listener);
            params.setAutoAccount(autoAccount);
            params.setUserId(userId);
            return params;
        }

        private Builder(String contentId) {
            this.contentId = contentId;
        }

    }

    private void setContentId(String contentId) {
        this.contentId = contentId;
    }

    private void setUserId(String userId) {
        this.userId = userId;
    }

    private void setAutoAccount(boolean autoAccount) {
        this.autoAccount = autoAccount;
    }

    private void setListener(NovelListener novelListener) {
        this.listener = novelListener;
    }
}
