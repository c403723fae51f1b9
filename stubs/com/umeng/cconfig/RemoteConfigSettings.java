// Small replacement for Umeng remote config's settings (see README). The file-backed fetch has
// one mode only, so the settings carry nothing.
package com.umeng.cconfig;

public class RemoteConfigSettings {

    public static class Builder {
        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
