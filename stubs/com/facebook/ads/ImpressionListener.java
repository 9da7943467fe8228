// Stand-in for Facebook Audience Network (not served by any registry here): told when an ad is seen.
package com.facebook.ads;

public interface ImpressionListener {
    /** The ad's view was shown. */
    void onLoggingImpression(Ad ad);
}
