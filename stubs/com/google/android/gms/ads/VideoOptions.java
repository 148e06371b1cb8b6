// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoOptions), which is not served here.
// The stand-in's ads are empty, so the options change nothing.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
