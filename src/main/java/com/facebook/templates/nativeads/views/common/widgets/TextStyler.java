/*
 * Static helpers that copy a native ad's view attributes onto text views. Every style sets the
 * attributes' typeface, and the title and description styles add their size. createBodyView builds
 * a new view from the ad's subtitle and applies the description style to it.
 */
package com.facebook.templates.nativeads.views.common.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

/**
 * Applies a native ad's view attributes to the template's text views.
 */
public class TextStyler {

    /** The attributes' typeface. */
    public static void applyStyle(TextView textView, NativeAdViewAttributes attributes) {
        // The typeface replaces whatever the view had.
        textView.setTypeface(attributes.getTypeface());
    }

    /** The typeface and the title size. */
    public static void applyTitleStyle(TextView textView, NativeAdViewAttributes attributes) {
        applyStyle(textView, attributes);
        // The one-argument setTextSize reads the value as sp, so the pixel size is the attribute
        // times scaledDensity.
        textView.setTextSize(attributes.getTitleTextSize());
    }

    /** The typeface and the description size. */
    public static void applyDescriptionStyle(TextView textView, NativeAdViewAttributes attributes) {
        applyStyle(textView, attributes);
        textView.setTextSize(attributes.getDescriptionTextSize());
    }

    /** The header's body line: the ad's subtitle, in the description style, on one line. */
    public static View createBodyView(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        TextView bodyView = new TextView(context);
        // Text is set before the style, and the style leaves the text as set.
        bodyView.setText(nativeAd.getAdSubtitle());
        applyDescriptionStyle(bodyView, attributes);
        // Keeps the body to one line, cut with an ellipsis at the end when too long.
        bodyView.setSingleLine(true);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        return bodyView;
    }
}
