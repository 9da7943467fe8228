/*
 * Builds an 80dp-tall white native-ad row with the ad icon flush against the right screen edge,
 * and with the text and call-to-action placed on the left by fixed top margins. The constructor
 * adds the icon, the header, an optional description, the call-to-action and the ad-choices badge
 * in that order, so later children draw over earlier ones. addBody decides from the width stored
 * by addHeader whether a description appears.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.templates.nativeads.views.common.widgets.ResizableDescriptionTextView;
import com.facebook.templates.nativeads.views.common.widgets.RoundedIconView;
import com.facebook.templates.nativeads.views.common.widgets.TextStyler;

public class NativeIconView extends BaseTemplateView {

    private int offsetY = 0;
    /**
     * Sets the icon side and the whole row height in dp; the header and description widths
     * subtract iconSize + 10.
     */
    private int iconSize = 80;
    private ImageView iconView;
    private TitleHeaderView headerView;
    private TextView callToActionView;

    public NativeIconView(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes adStyle) {
        super(context, parent, nativeAd, adStyle);
        // addHeader must run before addBody, which reads headerView's layout params.
        initLayout();
        addIcon(this);
        addHeader(this);
        addBody(this);
        addCallToAction(this);
        addAdChoices(this);
    }

    private void initLayout() {
        // The row height equals the icon size, so the icon fills it from top to bottom.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(iconSize * displayMetrics.density)));
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void addIcon(ViewGroup parent) {
        iconView = new RoundedIconView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round(iconSize * displayMetrics.density), Math.round(iconSize * displayMetrics.density));
        iconView.setLayoutParams(layoutParams);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        // The position comes from the full screen width, so the icon's left edge sits 80dp from
        // the screen's right edge however wide this view is.
        iconView.setX(displayMetrics.widthPixels - iconSize * displayMetrics.density);
        iconView.setY(0);
        parent.addView(iconView);
    }

    private void addHeader(final ViewGroup parent) {
        headerView = new TitleHeaderView(context, nativeAd, adStyle);
        // Width is the screen width minus 90dp, so a 360dp screen gives 270dp; the height wraps
        // the header's content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round((displayMetrics.widthPixels - displayMetrics.density * (iconSize + 10))), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Math.round(10 * displayMetrics.density), Math.round(10 * displayMetrics.density), Math.round(10 * displayMetrics.density), 0);
        headerView.setLayoutParams(layoutParams);
        parent.addView(headerView);
    }

    private void addBody(final ViewGroup parent) {
        // The stored width is in pixels and is divided by density below to compare in dp. On a
        // 360dp screen the header is 270dp, which is over 50, so no description is added; only
        // screens 140dp wide or narrower pass the test.
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();

        // the description is only added while the header is at most 50dp wide
        if (!(headerParams.width/displayMetrics.density > 50)) {
            ResizableDescriptionTextView descriptionView = new ResizableDescriptionTextView(getContext());
            descriptionView.setText(nativeAd.getAdBody());
            TextStyler.applyDescriptionStyle(descriptionView, adStyle);
            // The description may shrink to one unit below adStyle.getDescriptionTextSize().
            descriptionView.setMinTextSize(adStyle.getDescriptionTextSize() - 1);
            // Same width as the header, placed 30dp down, between the header's 10dp top margin and
            // the call-to-action at 50dp.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round((displayMetrics.widthPixels - displayMetrics.density * (iconSize + 10))), RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(Math.round(10 * displayMetrics.density), Math.round(30 * displayMetrics.density), Math.round(10 * displayMetrics.density), 0);
            descriptionView.setLayoutParams(layoutParams);
            parent.addView(descriptionView);
        }

    }

    private void addCallToAction(final ViewGroup parent) {
        callToActionView = new TextView(getContext());
        callToActionView.setPadding(Math.round(6 * displayMetrics.density), Math.round(3 * displayMetrics.density), Math.round(6 * displayMetrics.density), 0);
        callToActionView.setText(nativeAd.getAdCallToAction());
        callToActionView.setTextColor(adStyle.getButtonTextColor());
        callToActionView.setTextSize(14);
        callToActionView.setTypeface(adStyle.getTypeface(), Typeface.BOLD);
        callToActionView.setMaxLines(2);
        callToActionView.setGravity(Gravity.CENTER);

        GradientDrawable greenRoundedGradient = new GradientDrawable();
        greenRoundedGradient.setColor(adStyle.getButtonColor());
        greenRoundedGradient.setCornerRadius(5*displayMetrics.density);
        // The stroke width of 1 is raw pixels, unlike the density-scaled corner radius.
        greenRoundedGradient.setStroke(1, adStyle.getButtonBorderColor());
        callToActionView.setBackgroundDrawable(greenRoundedGradient);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A 50dp top margin leaves 30dp of the 80dp row below the wrap-content button's top edge.
        layoutParams.setMargins(Math.round(10 * displayMetrics.density), Math.round(50 * displayMetrics.density), Math.round(10 * displayMetrics.density), 0);
        callToActionView.setLayoutParams(layoutParams);
        parent.addView(callToActionView);
    }

    private void addAdChoices(ViewGroup parent) {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams)adChoicesView.getLayoutParams());
        // The icon also sits at the right edge, so this half-transparent badge overlays it and,
        // being added last, draws above it.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(Math.round(4 * displayMetrics.density), 0, 0, Math.round(4*displayMetrics.density));
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(.5f);
        parent.addView(adChoicesView);
    }
}
