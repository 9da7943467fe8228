/*
 * Lays out a 300dp-tall white native-ad unit by absolute offsets instead of relative rules. A 50dp
 * title header sits at the top with 180dp of media below it, then the body text on the left and a
 * square call-to-action on the right, both starting 240dp down. The constructor adds the parts in
 * that order and the ad-choices badge last, so the badge draws on top. Every offset is built from
 * the same height fields, so changing topOffset or mediaHeight moves everything beneath it.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.templates.nativeads.views.common.widgets.TextStyler;

public class NativeBottomView extends BaseTemplateView {

    private int offsetY = 0;
    private int height = 300;
    /**
     * Sets the header height and the media's top margin in dp, and is also part of the 240dp
     * offset of the body and the button.
     */
    private int topOffset = 50;
    /**
     * The body and button offsets add this to topOffset plus 10dp, which gives 50 + 180 + 10 =
     * 240dp.
     */
    private int mediaHeight = 180;
    /**
     * Sets the body height, the button side (ctaHeight - 10 = 60dp) and the button's 70dp distance
     * from the right screen edge.
     */
    private int ctaHeight = 70;
    private TitleHeaderView headerView;
    private TextView callToActionView;

    public NativeBottomView(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes adStyle) {
        super(context, parent, nativeAd, adStyle);
        initLayout();
        addHeader(this);
        addVideo(this);
        addBody(this);
        addCallToAction(this);
        addAdChoices(this);
    }

    private void initLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(height * displayMetrics.density)));
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void addHeader(final ViewGroup parent) {
        headerView = new TitleHeaderView(context, nativeAd, adStyle);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(topOffset * displayMetrics.density));
        // Only a 10dp left inset; the header spans the width at a height of topOffset.
        layoutParams.setMargins(Math.round(10 * displayMetrics.density), 0, 0, 0);
        headerView.setLayoutParams(layoutParams);
        parent.addView(headerView);
    }

    private void addVideo(final ViewGroup parent) {
        RelativeLayout holder = new RelativeLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(mediaHeight * displayMetrics.density));
        layoutParams.setMargins(0, Math.round(topOffset * displayMetrics.density), 0, 0);
        holder.setLayoutParams(layoutParams);
        holder.setBackgroundColor(adStyle.getBackgroundColor());
        holder.setX(0);
        // The top margin alone puts the media right under the 50dp header.
        holder.setY(0);
        MediaView video = new MediaView(getContext());
        holder.addView(video);

        video.setAutoplay(adStyle.getAutoplay());
        video.setNativeAd(nativeAd);
        parent.addView(holder);
    }

    private void addBody(ViewGroup parent) {
        TextView bodyView = new TextView(getContext());
        bodyView.setText(nativeAd.getAdBody());
        TextStyler.applyDescriptionStyle(bodyView, adStyle);
        // Width is the screen width minus 90dp, made of the 70dp button column plus 20dp of gaps,
        // so a 360dp screen gives 270dp. It is measured from the full screen, not from this view's
        // own width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round((displayMetrics.widthPixels - displayMetrics.density * (ctaHeight + 20))), Math.round(ctaHeight * displayMetrics.density));
        // A top offset of 50 + 180 + 10 = 240dp places the body 10dp below the media.
        layoutParams.setMargins(Math.round(10 * displayMetrics.density), Math.round((topOffset + mediaHeight + 10) * displayMetrics.density), 0, 0);
        bodyView.setLayoutParams(layoutParams);
        // This runs after the styler, so 14sp replaces any text size the styler applied.
        bodyView.setTextSize(14);
        parent.addView(bodyView);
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
        // The corner radius scales with density, but the 1 passed to setStroke is raw pixels.
        greenRoundedGradient.setCornerRadius(5*displayMetrics.density);
        greenRoundedGradient.setStroke(1, adStyle.getButtonBorderColor());
        callToActionView.setBackgroundDrawable(greenRoundedGradient);
        // A 60dp square, ctaHeight minus 10.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round((ctaHeight - 10) * displayMetrics.density), Math.round((ctaHeight - 10) * displayMetrics.density));
        // The left margin puts the square's left edge 70dp from the screen's right edge, leaving a
        // 10dp gap on the right; on a 360dp screen it starts at 290dp. Its top matches the body at
        // 240dp.
        layoutParams.setMargins(Math.round(displayMetrics.widthPixels - ctaHeight * displayMetrics.density), Math.round((topOffset + mediaHeight + 10) * displayMetrics.density), 0, 0);
        callToActionView.setLayoutParams(layoutParams);
        parent.addView(callToActionView);
    }

    private void addAdChoices(ViewGroup parent) {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams)adChoicesView.getLayoutParams());
        // The badge is aligned right at the top, so it overlaps the right end of the full-width
        // header; it is half-transparent black and added last.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(Math.round(4 * displayMetrics.density), 0, 0, Math.round(4*displayMetrics.density));
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(.5f);
        parent.addView(adChoicesView);
    }
}
