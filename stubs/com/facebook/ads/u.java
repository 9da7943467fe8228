// Stand-in for Facebook Audience Network (not served by any registry here): an interstitial's listener.
package com.facebook.ads;

public interface u extends i {
    /** The interstitial was shown. */
    void a(a_2 ad);

    /** The interstitial was closed. */
    void b(a_2 ad);
}
