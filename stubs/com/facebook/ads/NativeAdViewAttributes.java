// Stand-in for Facebook Audience Network (not served by any registry here): how a native ad's views
// look, with plain readable defaults.
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Offers only fixed defaults, while the real class also has setters to change each attribute.
 */
public class NativeAdViewAttributes {

    public NativeAdViewAttributes() {
    }

    public Typeface getTypeface() {
        return Typeface.DEFAULT;
    }

    public int getBackgroundColor() {
        return Color.WHITE;
    }

    public int getButtonColor() {
        return Color.rgb(66, 103, 178);
    }

    public int getButtonTextColor() {
        return Color.WHITE;
    }

    public int getButtonBorderColor() {
        return Color.rgb(66, 103, 178);
    }

    /** In sp. */
    public int getTitleTextSize() {
        return 16;
    }

    /** In sp. */
    public int getDescriptionTextSize() {
        return 12;
    }

    /** Whether media plays by itself. */
    public boolean getAutoplay() {
        return true;
    }
}
