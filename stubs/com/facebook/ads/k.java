// Stand-in for Facebook Audience Network (not served by any registry here): a banner's size.
package com.facebook.ads;

public class k {
    /** A full-width banner 50 dp high. */
    public static final k c = new k(50);

    final int heightDp;

    private k(int heightDp) {
        this.heightDp = heightDp;
    }
}
