/*
 * Builds the title block used in NativeAdCardView's row: a ResizableTextView holding the ad title
 * and styled from adStyle, followed by the body view that TextStyler creates. It also stores the
 * minimum number of title characters that NativeAdCardView.onMeasure requires to be visible before
 * it removes the icon.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.templates.nativeads.views.common.widgets.ResizableTextView;
import com.facebook.templates.nativeads.views.common.widgets.TextStyler;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

/**
 * Vertical column, centred vertically, with a resizable title above a body view.
 */
public class TitleHeaderView extends LinearLayout {
    private int minVisibleTitleCharacters;
    private ResizableTextView titleView;

    public TitleHeaderView(Context context, NativeAd nativeAd, NativeAdViewAttributes adStyle) {
        super(context);
        setOrientation(VERTICAL);
        setVerticalGravity(Gravity.CENTER_VERTICAL);

        this.titleView = new ResizableTextView(getContext(), 2);
        // The title may shrink down to the style's title size minus 2.
        this.titleView.setMinTextSize(adStyle.getTitleTextSize() - 2);
        this.titleView.setText(nativeAd.getAdTitle());
        TextStyler.applyTitleStyle(titleView, adStyle);
        this.titleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(this.titleView);

        // The minimum is the title length capped at 21, so a 10-character title must be shown in
        // full. A null title falls back to 21.
        this.minVisibleTitleCharacters = nativeAd.getAdTitle() != null ? Math.min(nativeAd.getAdTitle().length(), 21) : 21;
        addView(TextStyler.createBodyView(context, nativeAd, adStyle));
    }

    public int getMinVisibleTitleCharacters() {
        return this.minVisibleTitleCharacters;
    }

    public TextView getTitleTextView() {
        return this.titleView;
    }
}
