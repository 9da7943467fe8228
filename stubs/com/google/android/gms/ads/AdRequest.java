// Stand-in for Google Mobile Ads (not served by any registry here): an ad request and its builder. No
// ad service is reached, so test devices change nothing here.
package com.google.android.gms.ads;

public class AdRequest {
    /** The id that marks the emulator as a test device. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    AdRequest() {
    }

    /** Builds an ad request. */
    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
