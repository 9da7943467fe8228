// Stand-in for Google Mobile Ads (not served by any registry here): an interstitial ad. No ad service is
// reached, so no ad is ever ready to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Unlike the real one, needs no ad unit id set beforehand.
     */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is ready to show. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
