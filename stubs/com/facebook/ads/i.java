// Stand-in for Facebook Audience Network (not served by any registry here): an ad's listener.
package com.facebook.ads;

public interface i {
    /** The load failed. */
    void a(a_2 ad, h error);

    /** The ad loaded. */
    void c(a_2 ad);

    /** The ad was clicked. */
    void d(a_2 ad);
}
