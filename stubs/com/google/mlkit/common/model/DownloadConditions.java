// Stand-in for ML Kit's model download conditions (Wi-Fi required or not).
package com.google.mlkit.common.model;

public final class DownloadConditions {
    public final boolean wifiRequired;

    DownloadConditions(boolean wifiRequired) {
        this.wifiRequired = wifiRequired;
    }

    public static final class Builder {
        private boolean wifiRequired;

        public Builder requireWifi() {
            wifiRequired = true;
            return this;
        }

        public DownloadConditions build() {
            return new DownloadConditions(wifiRequired);
        }
    }
}
