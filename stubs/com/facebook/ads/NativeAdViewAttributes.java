// Stand-in for Facebook Audience Network (not served by any registry here): how a native ad's views
// look, with plain readable defaults.
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.Typeface;

public class NativeAdViewAttributes {

    public NativeAdViewAttributes() {
    }

    /** The typeface. */
    public Typeface a() {
        return Typeface.DEFAULT;
    }

    /** The background colour. */
    public int b() {
        return Color.WHITE;
    }

    /** The button colour. */
    public int e() {
        return Color.rgb(66, 103, 178);
    }

    /** The button's text colour. */
    public int f() {
        return Color.WHITE;
    }

    /** The button's border colour. */
    public int g() {
        return Color.rgb(66, 103, 178);
    }

    /** The title's text size, in sp. */
    public int h() {
        return 16;
    }

    /** The description's text size, in sp. */
    public int i() {
        return 12;
    }

    /** Whether media plays by itself. */
    public boolean j() {
        return true;
    }
}
