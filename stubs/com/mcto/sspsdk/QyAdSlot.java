// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

/** What the app asks for: the ad slot (code id) and how the ad is played. */
public class QyAdSlot {
    final String codeId;
    final int timeout;

    private QyAdSlot(Builder builder) {
        codeId = builder.codeId;
        timeout = builder.timeout;
    }

    public static Builder newQySplashAdSlot() {
        return new Builder();
    }

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static Builder newQyAdSlot() {
        return new Builder();
    }

    public static Builder newQyBannerAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private String codeId = "";
        private int timeout = 5000;

        public Builder codeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder supportPreRequest(boolean support) {
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public Builder isMute(boolean mute) {
            return this;
        }

        public Builder bannerStyle(QyBannerStyle style) {
            return this;
        }

        public Builder supportNegativeFeedback(boolean support) {
            return this;
        }

        public QyAdSlot build() {
            return new QyAdSlot(this);
        }
    }
}
