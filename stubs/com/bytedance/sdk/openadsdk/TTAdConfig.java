// Part of the stand-in for the Pangle ad SDK (an ad service, not rebuilt here). It keeps its
// settings.
package com.bytedance.sdk.openadsdk;

/**
 * No value kept here is ever read, since the stub's TTAdSdk.init ignores the config and always
 * succeeds, unlike Pangle, which starts with these settings.
 */
public class TTAdConfig {
    private String appId;
    private String appName;
    private boolean useTextureView;
    private boolean allowShowNotify;
    private boolean debug;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            config.useTextureView = useTextureView;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            config.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
