/*
 * Builds a fixed-size native-ad card, 270dp by 310dp, with a white rounded background and a black
 * outline, media at the top and a vertical text column below it. The constructor adds the media,
 * then the text section, then the ad-choices badge. Sizes come from width, height, videoWidth and
 * videoHeight. The text column starts videoHeight down and takes height minus videoHeight, so a
 * change to one field means checking the others.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.templates.nativeads.views.common.widgets.ResizableTextView;
import com.facebook.templates.nativeads.views.common.widgets.TextStyler;

public class NativeMediumView extends BaseTemplateView {

    /**
     * Added to each side of width and height in dp for the view's size, but setPadding applies it
     * as raw pixels.
     */
    private int padding = 15;
    /**
     * GradientDrawable receives this as raw pixels, not scaled by density.
     */
    private int cornerRadius = 20;
    private int videoWidth = 240;
    private int videoHeight = 160;
    private int width = 240;
    private int height = 280;
    private int spacing = 4;
    /**
     * The badge's left margin is width minus this, which is 220dp.
     */
    private int adChoicesOffset = 20;

    public NativeMediumView(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes adStyle) {
        super(context, parent, nativeAd, adStyle);
        initLayout();
        addVideo(this);
        addTextSection(this);
        addAdChoices(this);
    }

    private void initLayout() {
        // (240 + 30) by (280 + 30) dp, which is 270dp by 310dp.
        setLayoutParams(new RelativeLayout.LayoutParams(Math.round((width + 2 * padding) * displayMetrics.density), Math.round((height + 2 * padding) * displayMetrics.density)));
        setPadding(padding, padding, padding, padding);
        // The drawable set below replaces this color as the background.
        setBackgroundColor(Color.parseColor("#ffff00"));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(2, Color.BLACK);
        bg.setCornerRadius(cornerRadius);
        setBackgroundDrawable(bg);
    }

    private void addVideo(ViewGroup parent) {
        RelativeLayout holder = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams holderLayoutParams = new RelativeLayout.LayoutParams(Math.round(videoWidth * displayMetrics.density), Math.round(videoHeight * displayMetrics.density));
        // These margins are 5 raw pixels, not dp.
        holderLayoutParams.setMargins(5, 5, 5, 5);
        holder.setLayoutParams(holderLayoutParams);
        holder.setBackgroundColor(adStyle.getBackgroundColor());
        MediaView video = new MediaView(getContext());
        holder.addView(video);

        RelativeLayout.LayoutParams layoutParamsVideo = new RelativeLayout.LayoutParams(Math.round(videoWidth * displayMetrics.density), Math.round(videoHeight * displayMetrics.density));
        video.setLayoutParams(layoutParamsVideo);
        video.setAutoplay(adStyle.getAutoplay());
        video.setNativeAd(nativeAd);
        parent.addView(holder);
    }

    private void addAdChoices(ViewGroup parent) {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams)adChoicesView.getLayoutParams());
        // A 220dp left margin with no alignment rule places the badge at the top, near the right
        // of the 240dp content width.
        lp.setMargins(Math.round((width - adChoicesOffset) * displayMetrics.density) , 0, 0, 0);
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(.5f);
        parent.addView(adChoicesView);
    }



    void addTextSection(ViewGroup parent) {
        LinearLayout holder = new LinearLayout(getContext());
        holder.setOrientation(LinearLayout.VERTICAL);
        // The column is 240dp wide and 280 - 160 = 120dp tall, and it starts 160dp down so it sits
        // under the media.
        RelativeLayout.LayoutParams holderLayoutParams = new RelativeLayout.LayoutParams(Math.round(videoWidth * displayMetrics.density), Math.round((height - videoHeight) * displayMetrics.density));
        holderLayoutParams.setMargins(0, Math.round(videoHeight * displayMetrics.density), 0, 0);
        holder.setLayoutParams(holderLayoutParams);
        // The column is added to this view directly, not through the parent argument.
        addView(holder);

        ResizableTextView title = new ResizableTextView(getContext(), 2);
        // The title may shrink to two units below adStyle.getTitleTextSize().
        title.setMinTextSize(adStyle.getTitleTextSize()-2);
        title.setText(nativeAd.getAdTitle());
        TextStyler.applyTitleStyle(title, adStyle);
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        holder.addView(title);

        TextView subtitle = new TextView(getContext());
        subtitle.setText(nativeAd.getAdSubtitle());
        // The subtitle reuses the title style and is cut to one line with an ellipsis.
        TextStyler.applyTitleStyle(subtitle, adStyle);
        subtitle.setEllipsize(TextUtils.TruncateAt.END);
        subtitle.setSingleLine(true);
        LinearLayout.LayoutParams subtitleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Vertical margins of 12 raw pixels.
        subtitleLp.setMargins(0,12,0,12);
        subtitle.setLayoutParams(subtitleLp);
        holder.addView(subtitle);

        TextView description = new TextView(getContext());
        description.setText(nativeAd.getAdBody());
        TextStyler.applyDescriptionStyle(description, adStyle);
        description.setEllipsize(TextUtils.TruncateAt.END);
        // Up to four lines of body text, ellipsized at the end.
        description.setMaxLines(4);
        holder.addView(description);

        ctaButton = new TextView(getContext());
        ctaButton.setPadding(Math.round(6 * displayMetrics.density), Math.round(3 * displayMetrics.density), Math.round(6 * displayMetrics.density), 0);
        ctaButton.setText(nativeAd.getAdCallToAction());
        ctaButton.setTextColor(adStyle.getButtonTextColor());
        ctaButton.setTextSize(14);
        ctaButton.setTypeface(adStyle.getTypeface(), Typeface.BOLD);
        ctaButton.setMaxLines(2);
        ctaButton.setEllipsize(TextUtils.TruncateAt.END);
        ctaButton.setGravity(Gravity.CENTER);

        GradientDrawable greenRoundedGradient = new GradientDrawable();
        greenRoundedGradient.setColor(adStyle.getButtonColor());
        greenRoundedGradient.setCornerRadius(5*displayMetrics.density);
        greenRoundedGradient.setStroke(1, adStyle.getButtonBorderColor());
        ctaButton.setBackgroundDrawable(greenRoundedGradient);

        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the button the height left in the 120dp column after the title, subtitle
        // and description; when those fill the column, the button shrinks.
        ctaParams.weight = 1;
        ctaButton.setLayoutParams(ctaParams);
        holder.addView(ctaButton);
    }

    /**
     * Set in addTextSection, and null until the constructor has run that method.
     */
    private TextView ctaButton;
}
