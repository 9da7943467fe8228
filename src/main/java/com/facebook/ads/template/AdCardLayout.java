/*
 * Builds a fixed-size ad card that shows a native ad's media on its left half and the ad's text
 * and call-to-action button on its right half. The constructor stores the ad, its style attributes
 * and the screen metrics. It then styles the card and adds the children in a set order: the media
 * panel, the text column, and finally the AdChoices badge, which is drawn above the others. Every
 * size is given in dp and multiplied by the display density, so the card keeps the same physical
 * size across screens. The text column estimates the height of each text block so that a spacer
 * can push the button to the card's bottom.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.templates.nativeads.views.common.widgets.ResizableTextView;
import com.facebook.templates.nativeads.views.common.widgets.TextStyler;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class AdCardLayout extends RelativeLayout {

    private Context context;
    /**
     * The ad whose title, subtitle, body, call to action, media and AdChoices data fill the card;
     * it must be assigned before any add method runs, as the constructor does.
     */
    private NativeAd nativeAd;
    /**
     * Supplies the background colour, button colours, typeface, title size and autoplay flag that
     * the add methods read.
     */
    private NativeAdViewAttributes adConfig;
    /**
     * Assigned in addTextColumn, so it is null until the constructor has run that step.
     */
    private TextView callToActionView;
    private ViewGroup container;
    /**
     * Screen metrics whose density converts every dp size to pixels; the constructor assigns it
     * before any styling step reads it.
     */
    private DisplayMetrics displayMetrics;

    public AdCardLayout(Context context, ViewGroup adContainer, NativeAd nativeAd, NativeAdViewAttributes adConfig) {
        super(context);
        this.context = context;
        container = adContainer;
        displayMetrics = context.getResources().getDisplayMetrics();
        this.adConfig = adConfig;
        this.nativeAd = nativeAd;
        // The fields above must be assigned first because each of these steps reads them; the
        // badge is added last so it sits on top of the media and text.
        applyCardStyle();
        addMediaView(this);
        addTextColumn(this);
        addAdChoicesView(this);
    }

    private void applyCardStyle() {
        // Sizes are in dp and converted to pixels. At density 2.0 this is 640 by 400 px.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(Math.round(320 * displayMetrics.density), Math.round(200 * displayMetrics.density));
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        setLayoutParams(relativeLayoutParams);
        // Padding is in raw pixels rather than dp, so it covers less physical space on denser
        // screens.
        setPadding(10, 10, 10, 10);
        setBackgroundColor(Color.parseColor("#808000"));
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setStroke(1, Color.BLACK);
        gd.setCornerRadius(8);
        // This rounded white drawable with a 1 px black border replaces the colour background set
        // a few lines above, so the card ends up white.
        setBackgroundDrawable(gd);
    }

    /* Method to add the media view */
    private void addMediaView(ViewGroup parent) {
        RelativeLayout mediaLayout = new RelativeLayout(getContext());
        // The left panel takes half the card's width and all of its height: 160 by 200 dp, which
        // is 320 by 400 px at density 2.0.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(Math.round(160 * displayMetrics.density), Math.round(200 * displayMetrics.density));
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mediaLayout.setLayoutParams(relativeLayoutParams);
        mediaLayout.setBackgroundColor(adConfig.getBackgroundColor());

        // create media view
        MediaView mediaView = new MediaView(getContext());
        mediaLayout.addView(mediaView);
        // Autoplay is configured before the ad is attached to the media view.
        mediaView.setAutoplay(adConfig.getAutoplay());
        mediaView.setNativeAd(nativeAd);

        parent.addView(mediaLayout);
    }

    /* Method to add the adChoice icon */
    private void addAdChoicesView(ViewGroup parent) {
        // create adchoice view
        RelativeLayout adChoicesLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams adChoicesLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Offsets of 305 and 185 dp from the top-left corner put the badge near the bottom-right
        // corner of the 320 by 200 dp card; at density 2.0 these are 610 and 370 px.
        adChoicesLayoutParams.setMargins(Math.round(305 * displayMetrics.density), Math.round(185 * displayMetrics.density), 0, 0);
        adChoicesLayout.setLayoutParams(adChoicesLayoutParams);
        adChoicesLayout.setBackgroundColor(adConfig.getBackgroundColor());
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        adChoicesLayout.addView(adChoicesView);
        adChoicesLayout.setGravity(Gravity.RIGHT | Gravity.TOP);

        parent.addView(adChoicesLayout);
    }

    /* Method to add the title, descr, etc. */
    void addTextColumn(ViewGroup parent) {

        // create vertical linearLayout for the text columns
        LinearLayout textColumnLayout = new LinearLayout(getContext());
        textColumnLayout.setOrientation(LinearLayout.VERTICAL);
        // The column starts 167 dp from the left, which leaves a 7 dp gap after the 160 dp media
        // panel, and it shares the card's 200 dp height.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(Math.round(160 * displayMetrics.density), Math.round(200 * displayMetrics.density));
        relativeLayoutParams.setMargins(Math.round(167 * displayMetrics.density), 0, 0, 0);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textColumnLayout.setLayoutParams(relativeLayoutParams);
        parent.addView(textColumnLayout);

        // title view
        ResizableTextView titleView = new ResizableTextView(getContext(), 2);
        // The resizable title may shrink to two units below the configured title size.
        titleView.setMinTextSize(adConfig.getTitleTextSize() - 2);
        titleView.setText(nativeAd.getAdTitle());
        TextStyler.applyStyle(titleView, adConfig);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleView.setLayoutParams(titleParams);

        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is that of a single
        // unwrapped line; multiplying it by the estimated line count approximates the wrapped
        // height.
        titleView.measure(0, 0);
        int titleHeight = titleView.getMeasuredHeight() * measureTextLines(nativeAd.getAdTitle(), (int)titleView.getTextSize(), (int) (160 * displayMetrics.density));

        textColumnLayout.addView(titleView);

        // Add body view
        TextView bodyTextView = new TextView(getContext());
        bodyTextView.setText(nativeAd.getAdSubtitle());
        TextStyler.applyStyle(bodyTextView, adConfig);
        bodyTextView.setEllipsize(TextUtils.TruncateAt.END);
        bodyTextView.setSingleLine(true);
        LinearLayout.LayoutParams bodyParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        //empty space between title and body
        bodyParams.setMargins(0, 12, 0, 12);
        bodyTextView.setLayoutParams(bodyParams);
        bodyTextView.measure(0, 0);
        // The view is forced to a single line, so one measured line is its whole height.
        int bodyHeight = bodyTextView.getMeasuredHeight();
        textColumnLayout.addView(bodyTextView);

        // descr view
        TextView descrView = new TextView(getContext());
        descrView.setText(nativeAd.getAdBody());
        descrView.setEllipsize(TextUtils.TruncateAt.END);
        descrView.setMaxLines(4);
        descrView.measure(0, 0);
        // The description height uses the same estimate as the title, based on the description's
        // own text size.
        int descrHeight = descrView.getMeasuredHeight() * measureTextLines(nativeAd.getAdBody(), (int) descrView.getTextSize(), (int) (160 * displayMetrics.density));
        textColumnLayout.addView(descrView);

        // cta
        callToActionView = new TextView(getContext());
        // The padding is 3 dp on the left and 6 dp on the other three sides.
        callToActionView.setPadding(Math.round(3 * displayMetrics.density), Math.round(6 * displayMetrics.density),
                Math.round(6 * displayMetrics.density), Math.round(6 * displayMetrics.density));
        callToActionView.setText(nativeAd.getAdCallToAction());
        callToActionView.setTextColor(adConfig.getButtonTextColor());
        callToActionView.setTextSize(14);
        callToActionView.setTypeface(adConfig.getTypeface(), Typeface.BOLD);
        callToActionView.setMaxLines(2);
        callToActionView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Create rounded background for cta view
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(adConfig.getButtonColor());
        shape.setCornerRadius(5 * displayMetrics.density);
        shape.setStroke(1, adConfig.getButtonBorderColor());
        callToActionView.setBackgroundDrawable(shape);
        // The button spans the full column width.
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        callToActionView.setLayoutParams(ctaParams);
        callToActionView.measure(0, 0);

        int ctaHeight = callToActionView.getMeasuredHeight();

        // blank space
        int blankHeight = Math.max(0, Math.round(200 * displayMetrics.density) - titleHeight - bodyHeight - descrHeight - ctaHeight);
        RelativeLayout blankTextView = new RelativeLayout(getContext());
        blankTextView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, blankHeight));
        textColumnLayout.addView(blankTextView);

        // The button is added after the spacer so that it lands at the bottom of the column.
        textColumnLayout.addView(callToActionView);
    }

    // Estimated number of lines the text takes in a 160dp wide column
    private int measureTextLines(String text, int textSize, int widthLimit) {
        // The method divides the text's pixel width at the given size by the column width in
        // pixels and rounds up. For example, text 500 px wide at density 2.0 gives 500 / 320 =
        // 1.56, so 2 lines. Empty text gives 0, which makes that block's estimated height 0. The
        // text must not be null, because its length is read.
        Rect bounds = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        return (int) Math.ceil(bounds.width() / (160 * displayMetrics.density));
    }
}
