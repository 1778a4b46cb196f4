/*
 * Holds display options and callbacks for a video content scene for one content id. It has no
 * setters; its fields are written only by Builder.build. Callers get a Builder from newBuilder,
 * chain the setters, and each setter stores one value and returns the same builder. build copies
 * every builder field into a new VideoParams, whose getters then return those values unchanged.
 * Unset options keep the builder defaults: visibility flags true, dark mode false, bottom offset
 * zero and listeners null.
 */
package com.xm.ark.content.base.video;

public final class VideoParams {
    private String contentId;
    private VideoListener listener;
    private VideoClickListener clickListener;
    private VideoExpandListener videoExpandListener;
    private VideoADExpandListener videoADExpandListener;
    private boolean playVisibility;
    private boolean titleVisibility;
    private boolean bottomVisibility;
    private boolean closeVisibility;
    private boolean detailCloseVisibility;
    private boolean detailDarkMode;
    private int detailAdBottomOffset;

    /**
     * Private so that instances come only from Builder.build.
     */
    private VideoParams() {}

    /**
     * The content id is fixed here; no builder setter can change it afterwards.
     */
    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public VideoClickListener getClickListener() {
        return clickListener;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Zero when the builder never set an offset, since the builder field uses the int default.
     */
    public int getDetailAdBottomOffset() {
        return detailAdBottomOffset;
    }

    public VideoListener getListener() {
        return listener;
    }

    public VideoADExpandListener getVideoADExpandListener() {
        return videoADExpandListener;
    }

    public VideoExpandListener getVideoExpandListener() {
        return videoExpandListener;
    }

    public boolean isBottomVisibility() {
        return bottomVisibility;
    }

    public boolean isCloseVisibility() {
        return closeVisibility;
    }

    public boolean isDetailCloseVisibility() {
        return detailCloseVisibility;
    }

    public boolean isDetailDarkMode() {
        return detailDarkMode;
    }

    public boolean isPlayVisibility() {
        return playVisibility;
    }

    public boolean isTitleVisibility() {
        return titleVisibility;
    }

    /**
     * Mutable; each build call creates a new VideoParams from the builder's current values. One
     * builder can therefore yield several objects that differ by setters called between builds.
     */
    public static class Builder {
        private final String contentId;
        private VideoListener listener;
        private VideoClickListener clickListener;
        private VideoExpandListener videoExpandListener;
        private VideoADExpandListener videoADExpandListener;
        /**
         * These five visibility flags start as true, so a caller only calls the setters for
         * elements to hide; dark mode starts false.
         */
        private boolean playVisibility = true;
        private boolean titleVisibility = true;
        private boolean bottomVisibility = true;
        private boolean detailCloseVisibility = true;
        private boolean closeVisibility = true;
        private boolean detailDarkMode = false;
        /**
         * Left at the Java default of 0 unless detailAdBottomOffset is called.
         */
        private int detailAdBottomOffset;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder bottomVisibility(boolean bottomVisibility) {
            this.bottomVisibility = bottomVisibility;
            return this;
        }

        /**
         * Copies all twelve fields one by one. A field added to both classes but not copied here
         * would keep its default in every built object.
         */
        public VideoParams build() {
            VideoParams videoParams = new VideoParams();
            videoParams.listener = listener;
            videoParams.clickListener = clickListener;
            videoParams.playVisibility = playVisibility;
            videoParams.titleVisibility = titleVisibility;
            videoParams.bottomVisibility = bottomVisibility;
            videoParams.closeVisibility = closeVisibility;
            videoParams.detailCloseVisibility = detailCloseVisibility;
            videoParams.detailAdBottomOffset = detailAdBottomOffset;
            videoParams.detailDarkMode = detailDarkMode;
            videoParams.contentId = contentId;
            videoParams.videoADExpandListener = videoADExpandListener;
            videoParams.videoExpandListener = videoExpandListener;
            return videoParams;
        }

        public Builder clickListener(VideoClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        /**
         * The argument is stored as is, so passing true keeps the default.
         */
        public Builder closeVisibility(boolean isClose) {
            this.closeVisibility = isClose;
            return this;
        }

        /**
         * No range check; negative or very large values are passed through to the built object.
         */
        public Builder detailAdBottomOffset(int detailAdBottomOffset) {
            this.detailAdBottomOffset = detailAdBottomOffset;
            return this;
        }

        public Builder detailCloseVisibility(boolean isDetailClose) {
            this.detailCloseVisibility = isDetailClose;
            return this;
        }

        public Builder detailDarkMode(boolean isDarkMode) {
            this.detailDarkMode = isDarkMode;
            return this;
        }

        /**
         * Null is accepted and simply leaves the built object without a listener, as when this is
         * never called.
         */
        public Builder listener(VideoListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder playVisibility(boolean playVisibility) {
            this.playVisibility = playVisibility;
            return this;
        }

        public Builder titleVisibility(boolean titleVisibility) {
            this.titleVisibility = titleVisibility;
            return this;
        }

        public Builder videoADExpandListener(VideoADExpandListener videoADExpandListener) {
            this.videoADExpandListener = videoADExpandListener;
            return this;
        }

        public Builder videoExpandListener(VideoExpandListener videoExpandListener) {
            this.videoExpandListener = videoExpandListener;
            return this;
        }
    }
}
