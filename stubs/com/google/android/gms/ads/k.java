// Stand-in for Google Mobile Ads (not served by any registry here): an interstitial ad. No ad service is
// reached, so no ad is ever ready to show.
package com.google.android.gms.ads;

import android.content.Context;

public class k {

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads an ad. */
    public void a(d_2 request) {
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return false;
    }

    /** Shows the ad. */
    public void b() {
    }
}
