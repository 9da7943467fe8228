/*
 * Shows a native ad in an alert dialog as a screen-wide white panel. The panel has a title strip
 * on top, the ad's media below it, and a bottom row holding the icon, the body text and the
 * call-to-action button. showDialog drives the whole process: computeDimensions turns the screen
 * width into dp sizes, addRootLayout creates the panel, and each add method then places one child
 * at coordinates derived from those sizes, so the steps must run in that order. The context,
 * screen metrics and ad come from fields inherited from BaseTemplateView. Once the panel is
 * complete, it is registered with the ad for interaction and shown.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.templates.nativeads.views.common.widgets.RoundedIconView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class AdDialogView extends BaseTemplateView {

    /**
     * The root panel that every add method attaches its child to; it is null until addRootLayout
     * runs.
     */
    private RelativeLayout rootLayout;

    /**
     * Every size field below is in dp; computeDimensions fills the ones without initial values,
     * and the add methods multiply them by the density.
     */
    private int dialogWidthDp;
    /**
     * The button is positioned as if it were 100 dp wide, but its own width wraps its content.
     */
    private int ctaWidthDp = 100;
    private int titleWidthDp;
    private int titleHeightDp;
    private int mediaWidthDp;
    private int mediaHeightDp;
    private int iconWidthDp;
    private int iconHeightDp;
    private int contentWidthDp;
    private int dialogHeightDp;
    private int baseOffsetDp = 0;
    private int paddingDp = 10;
    private int titleTextSize = 20;
    private int ctaHeightDp;
    private int bodyPaddingDp = 6;
    private int cornerRadiusDp = 5;
    private int strokeWidth = 1;
    private int ctaTextSize = 14;

    public AdDialogView(Context context, NativeAd nativeAd, NativeAdViewAttributes config) {
        super(context, null, nativeAd, config);
    }

    /* Compute view size for all the internal sub-views */
    private void computeDimensions() {
        // The title, media, content area and dialog all take the full screen width in dp. For
        // example, 1080 px at density 3.0 gives 360 dp, a media height of 1080 / 1.8 / 3 = 200 dp,
        // and a dialog height of 50 + 200 + 70 = 320 dp.
        titleWidthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        titleHeightDp = 50;
        mediaWidthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        mediaHeightDp = Math.round(displayMetrics.widthPixels / 1.8f / displayMetrics.density);
        iconWidthDp = 60;
        iconHeightDp = 60;
        contentWidthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        ctaHeightDp = 70;
        dialogWidthDp = Math.round(displayMetrics.widthPixels / displayMetrics.density);
        dialogHeightDp = titleHeightDp + mediaHeightDp + ctaHeightDp;
    }

    private void addRootLayout() {
        rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(Math.round(dialogWidthDp * displayMetrics.density), Math.round(dialogHeightDp * displayMetrics.density));
        relativeLayoutParams.setMargins(0, 0, 0, 0);
        rootLayout.setLayoutParams(relativeLayoutParams);
        rootLayout.setBackgroundColor(Color.WHITE);
    }

    private void addTitle() {
        TextView titleTextView = new TextView(context);
        titleTextView.setTextSize(titleTextSize);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        titleTextView.setSingleLine(true);
        titleTextView.setText(nativeAd.getAdTitle());
        titleTextView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams relativeLayoutParams = new LinearLayout.LayoutParams(Math.round(titleWidthDp * displayMetrics.density),
                Math.round(titleHeightDp * displayMetrics.density));
        relativeLayoutParams.setMargins(0, 0, 0, 0);
        titleTextView.setLayoutParams(relativeLayoutParams);
        // The title is shifted right by the 10 dp padding through its X position rather than a
        // margin; that is 30 px at density 3.0.
        titleTextView.setX(paddingDp * displayMetrics.density);
        rootLayout.addView(titleTextView);
    }

    private void addMedia() {
        RelativeLayout imageLayout = new RelativeLayout(context);
        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(
                Math.round(mediaWidthDp * displayMetrics.density),
                Math.round(mediaHeightDp * displayMetrics.density)));
        MediaView titleImage = new MediaView(getContext());
        imageLayout.addView(titleImage);
        titleImage.setLayoutParams(new RelativeLayout.LayoutParams(Math.round(mediaWidthDp * displayMetrics.density),
                Math.round(mediaHeightDp * displayMetrics.density)));
        titleImage.setNativeAd(nativeAd);
        // The media is placed directly under the 50 dp title strip.
        imageLayout.setY(Math.round(titleHeightDp * displayMetrics.density));
        rootLayout.addView(imageLayout);
    }

    private void addIcon() {
        ImageView icon = new RoundedIconView(context);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(Math.round(iconWidthDp * displayMetrics.density),
                Math.round(iconHeightDp * displayMetrics.density));
        // paddingDp / 2 is integer division, which gives 5 dp.
        relativeLayoutParams.setMargins(0, 0, 0, Math.round(paddingDp / 2 * displayMetrics.density));
        icon.setLayoutParams(relativeLayoutParams);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), icon);
        icon.setX(Math.round(paddingDp / 2 * displayMetrics.density));
        // The icon sits 5 dp below the media; with the 360 dp example this is (50 + 200 + 5) dp,
        // or 765 px at density 3.0.
        icon.setY(Math.round((titleHeightDp + mediaHeightDp + paddingDp / 2) * displayMetrics.density));
        rootLayout.addView(icon);
    }

    private void addBody() {
        TextView bodyTextView = new TextView(context);
        bodyTextView.setEllipsize(TextUtils.TruncateAt.END);
        bodyTextView.setGravity(Gravity.CENTER_VERTICAL);
        bodyTextView.setText(nativeAd.getAdBody());
        // The body fills the part of the row left between the icon and the button. With the 360 dp
        // example, it is 360 − 60 − 100 − 20 = 180 dp wide and 70 dp tall, and it starts 70 dp
        // from the left and 250 dp from the top.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(Math.round((contentWidthDp - iconWidthDp - ctaWidthDp - 2 * paddingDp) * displayMetrics.density),
                Math.round(ctaHeightDp * displayMetrics.density));
        relativeLayoutParams.setMargins(Math.round((iconWidthDp + paddingDp) * displayMetrics.density), Math.round((titleHeightDp + mediaHeightDp) * displayMetrics.density), 0, 0);
        bodyTextView.setLayoutParams(relativeLayoutParams);
        rootLayout.addView(bodyTextView);
    }

    private void addCallToAction() {
        TextView cta = new TextView(context);
        // The padding is 6 dp at the sides, 3 dp at the top (the integer half of 6) and none at
        // the bottom.
        cta.setPadding(Math.round(bodyPaddingDp * displayMetrics.density), Math.round((bodyPaddingDp / 2) * displayMetrics.density), Math.round((bodyPaddingDp) * displayMetrics.density), 0);
        cta.setText(nativeAd.getAdCallToAction());
        // This gives a text size of 20 in the TextView default unit, scaled pixels.
        cta.setTextSize(ctaTextSize + 6);
        cta.setMaxLines(2);
        cta.setGravity(Gravity.CENTER);
        // Create rounded background for cta view
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.rgb(145, 178, 190));
        gradientDrawable.setCornerRadius(cornerRadiusDp * displayMetrics.density);
        gradientDrawable.setStroke(strokeWidth, Color.WHITE);
        cta.setBackgroundDrawable(gradientDrawable);
        RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The left margin puts the button's left edge 110 dp from the panel's right edge, which is
        // 250 dp on a 360 dp screen; the top margin puts it 10 dp below the media.
        ctaParams.setMargins(Math.round((dialogWidthDp - ctaWidthDp - paddingDp) * displayMetrics.density),
                Math.round((titleHeightDp + mediaHeightDp + paddingDp) * displayMetrics.density), Math.round(paddingDp * displayMetrics.density), 0);
        cta.setLayoutParams(ctaParams);
        rootLayout.addView(cta);
    }

    private void addAdChoices() {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        // The cast requires the view to already carry RelativeLayout.LayoutParams; the rule and
        // the margin are applied to that same object in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The badge is inset 20 dp from the right edge, which is 340 dp on a 360 dp wide screen.
        layoutParams.setMargins(Math.round((contentWidthDp - 20) * displayMetrics.density), 0, 0, 0);
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(0.5f);
        rootLayout.addView(adChoicesView);
    }

    public void showDialog() {
        // Each call builds a fresh panel and a new dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);

        // computeDimensions must run first because every later step reads its sizes, and
        // addRootLayout must run second because the other steps add their views to rootLayout.
        computeDimensions();
        addRootLayout();
        addTitle();
        addMedia();
        addIcon();
        addBody();
        addCallToAction();
        addAdChoices();

        // Registration happens after all children exist, with the whole panel as the interactive
        // view.
        nativeAd.registerViewForInteraction(rootLayout);
        dialogBuilder.setView(rootLayout);
        dialogBuilder.create().show();
    }
}
