// Stand-in for the iQiyi SSP ad SDK (com.mcto.sspsdk, not served; needs a device and the vendor's ad server).
package com.mcto.sspsdk;

public class QyAdSlot {

    final String codeId;

    private QyAdSlot(Builder builder) {
        codeId = builder.codeId;
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static Builder newQyRollAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private String codeId;

        /**
         * Only codeId survives into the built slot in this stub; the other builder settings are
         * dropped, unlike the real SDK, which applies them to its request.
         */
        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder supportPreRequest(boolean support) {
            return this;
        }

        public Builder splashLogo(int logoRes) {
            return this;
        }

        public Builder timeout(int timeout) {
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public Builder adDuration(int duration) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(this);
        }
    }
}
