// Stand-in for Google Mobile Ads (not served by any registry here): the SDK's start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Starts the SDK with the app id; there is nothing to start here. */
    public static void initialize(Context context, String appId) {
    }
}
