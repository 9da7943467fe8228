// Stand-in for Google Mobile Ads (not served by any registry here): builds an ad request. No ad
// service is reached, so test devices change nothing here.
package com.google.android.gms.ads;

public class f {

    /** Adds a test device. */
    public f b(String deviceId) {
        return this;
    }

    /** Builds the request. */
    public d_2 a() {
        return new d_2();
    }
}
