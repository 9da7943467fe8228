// Stand-in for Google Mobile Ads (not served by any registry here): an ad request.
package com.google.android.gms.ads;

public class d_2 {
    /** The id that marks the emulator as a test device. */
    public static final String a = "emulator";

    d_2() {
    }
}
