// Stand-in of the iQiyi SSP ad SDK, not the real SDK: only the members the app calls (see README).
package com.mcto.sspsdk;

public class QySdkConfig {
    final String appId;
    final boolean debug;
    final QyCustomMade customMade;

    private QySdkConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
        customMade = builder.customMade;
    }

    public static Builder newAdConfig() {
        return new Builder();
    }

    public static class Builder {
        private String appId = "";
        private boolean debug;
        private QyCustomMade customMade;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder qyCustomMade(QyCustomMade customMade) {
            this.customMade = customMade;
            return this;
        }

        public QySdkConfig build() {
            return new QySdkConfig(this);
        }
    }
}
