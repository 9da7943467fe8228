/*
 * Lays out a card for a NativeAd. A MediaView runs across the top, and a coloured content bar
 * beneath it holds the title and subtitle. An icon overlaps the boundary between the two, a
 * call-to-action button sits at the right of the bar, and an AdChoices overlay is aligned to the
 * card's right edge. readConfig must run first because it derives the media height and the total
 * container height that applyLayout and every later step use. Dimensions stay in dp until they are
 * applied with displayMetrics.density. Children are added in the order the constructor calls the
 * steps, so later ones draw over earlier ones.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.templates.nativeads.views.common.widgets.RoundedIconView;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import org.json.JSONObject;

public class CardTemplateView extends BaseTemplateView {
    private int imageWidth;
    private int imageHeight;
    private int contentWidth;
    /**
     * Height in dp of the content bar under the media; the title and subtitle each take half of
     * it.
     */
    private int bottomHeight;
    private int containerWidth;
    private int containerHeight;
    private int iconSize;
    private RelativeLayout contentContainer;
    private String contentColor;
    private String titleColor;
    private String subtitleColor;
    private int adChoicesSize;
    /**
     * Width in dp subtracted from the text width so the title and subtitle stop before the
     * call-to-action area.
     */
    private int ctaReservedWidth;
    private TextView callToActionView;
    private int extraPadding;

    public CardTemplateView(Context context, ViewGroup viewGroup, NativeAd nativeAd, JSONObject jsonObject) {
        super(context, viewGroup, nativeAd, jsonObject);
        readConfig();
        applyLayout();
        addMediaView(this);
        addContentBar(this);
        addAdIcon(this);
        addCallToAction(this);
        addAdChoices(this);
    }

    /**
     * By default the media spans the full screen width in dp at a 1.8:1 aspect ratio. Example:
     * 1080 px wide at density 3 gives imageWidth 360 dp and imageHeight round(600 / 3) = 200 dp.
     * image_height replaces only the height, so the card's aspect ratio changes but its width does
     * not.
     */
    private void readConfig() {
        this.imageWidth = Math.round(this.displayMetrics.widthPixels / this.displayMetrics.density);
        this.imageHeight = Math.round((this.displayMetrics.widthPixels / 1.8f) / this.displayMetrics.density);
        this.contentWidth = Math.round(this.displayMetrics.widthPixels / this.displayMetrics.density);
        this.bottomHeight = 70;
        this.iconSize = 70;
        this.adChoicesSize = 70;
        this.containerWidth = Math.round(this.displayMetrics.widthPixels / this.displayMetrics.density);
        this.ctaReservedWidth = 70;
        this.extraPadding = 0;
        this.contentColor = "#47aab1";
        this.titleColor = "#FFFFFF";
        this.subtitleColor = "#FFFFFF";
        if(this.config != null && this.config.has("content_color")) {
            this.contentColor = this.config.optString("content_color");
        }
        // title_color also sets the subtitle colour. subtitle_color is read afterwards so it can
        // override that.
        if(this.config != null && this.config.has("title_color")) {
            this.titleColor = this.config.optString("title_color");
            this.subtitleColor = this.titleColor;
        }
        if(this.config != null && this.config.has("subtitle_color")) {
            this.subtitleColor = this.config.optString("subtitle_color");
        }
        if(this.config != null && this.config.has("image_height")) {
            this.imageHeight = this.config.optInt("image_height");
        }
        // This is computed after image_height is read, so the card covers the media plus the bar:
        // 200 + 70 = 270 dp in the example above.
        this.containerHeight = this.imageHeight + this.bottomHeight;
    }

    /**
     * A RelativeLayout of the media size wraps a MediaView centred inside it. The NativeAd is then
     * bound to the MediaView, which renders the ad's media.
     */
    private void addMediaView(ViewGroup viewGroup) {
        RelativeLayout container = new RelativeLayout(this.context);
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(Math.round(this.imageWidth*this.displayMetrics.density), Math.round(this.imageHeight * this.displayMetrics.density));
        container.setLayoutParams(containerLp);

        MediaView mediaView = new MediaView(getContext());
        container.addView(mediaView);

        LayoutParams mLp = new RelativeLayout.LayoutParams(Math.round(this.imageWidth*this.displayMetrics.density), Math.round(this.imageHeight * this.displayMetrics.density));
        mLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mediaView.setLayoutParams(mLp);

        mediaView.setNativeAd(this.nativeAd);
        viewGroup.addView(container);
    }

    private void applyLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(Math.round(this.containerWidth * this.displayMetrics.density), Math.round(this.containerHeight * this.displayMetrics.density)));
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * The bar is pushed down by a top margin equal to the media height, so it starts right under
     * the media. The text views are added to the card itself, not to the bar, and are placed by
     * absolute coordinates.
     */
    private void addContentBar(ViewGroup viewGroup) {
        this.contentContainer = new RelativeLayout(this.context);
        LayoutParams contentLp = new RelativeLayout.LayoutParams(Math.round(this.contentWidth * this.displayMetrics.density), Math.round(this.bottomHeight * this.displayMetrics.density));
        contentLp.setMargins(0, Math.round(this.imageHeight * this.displayMetrics.density), 0, 0);
        this.contentContainer.setLayoutParams(contentLp);
        this.contentContainer.setBackgroundColor(Color.parseColor(this.contentColor));
        viewGroup.addView(this.contentContainer);
        addTextViews(viewGroup);
    }

    private void addTextViews(ViewGroup viewGroup) {
        TextView title = new TextView(this.context);
        title.setTextSize(20f);
        title.setText(this.nativeAd.getAdTitle());
        title.setTextColor(Color.parseColor(this.titleColor));
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The width leaves room for the icon, the reserved call-to-action width and a 10 dp gap:
        // on a 360 dp card, 360 - 70 - 70 - 10 = 210 dp. The height is half the bar, and integer
        // division gives 70 / 2 = 35 dp.
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(Math.round((this.contentWidth-this.iconSize-this.ctaReservedWidth-10) * this.displayMetrics.density), Math.round(this.bottomHeight/2 * this.displayMetrics.density));
        textLp.setMargins(0, 0, 0, 0);
        title.setLayoutParams(textLp);
        // x = iconSize + 10 = 80 dp, which clears the icon. y places the title at the top of the
        // bar.
        title.setX(Math.round((this.iconSize+10) * this.displayMetrics.density));
        title.setY(Math.round(this.imageHeight * this.displayMetrics.density));
        viewGroup.addView(title);

        TextView content = new TextView(getContext());
        content.setText(this.nativeAd.getAdSubtitle());
        content.setEllipsize(TextUtils.TruncateAt.END);
        content.setTextColor(Color.parseColor(this.subtitleColor));
        LinearLayout.LayoutParams contentTextLp = new LinearLayout.LayoutParams(Math.round((this.contentWidth-this.iconSize-this.ctaReservedWidth-10) * this.displayMetrics.density), Math.round((this.bottomHeight/2 * this.displayMetrics.density)));
        contentTextLp.setMargins(0, 0, 0, 0);
        content.setLayoutParams(contentTextLp);
        content.setX(Math.round((this.iconSize+10) * this.displayMetrics.density));
        // The subtitle fills the lower half of the bar: with imageHeight 200 it sits at y = 200 +
        // 35 = 235 dp.
        content.setY(Math.round((imageHeight+this.bottomHeight/2) * this.displayMetrics.density));
        viewGroup.addView(content);
    }

    /**
     * Creates a rounded icon that is iconSize wide and adChoicesSize tall (both 70 dp), with 5 dp
     * margins on every side.
     */
    private void addAdIcon(ViewGroup viewGroup) {
        ImageView adIcon = new RoundedIconView(this.context, 20.0f);
        LayoutParams iconLp = new RelativeLayout.LayoutParams(Math.round(this.iconSize * this.displayMetrics.density), Math.round(this.adChoicesSize * this.displayMetrics.density));
        iconLp.setMargins(Math.round(5 * this.displayMetrics.density),Math.round(5 * this.displayMetrics.density),Math.round(5 * this.displayMetrics.density),Math.round(5 * this.displayMetrics.density));
        adIcon.setLayoutParams(iconLp);
        NativeAd.downloadAndDisplayImage(this.nativeAd.getAdIcon(), adIcon);
        // y = imageHeight - 35 - 5 dp. For example, 200 - 35 - 5 = 160 dp, so the 70 dp icon
        // overlaps both the media and the bar.
        adIcon.setY(Math.round((this.imageHeight-this.adChoicesSize/2-5) * this.displayMetrics.density));
        viewGroup.addView(adIcon);
    }

    /**
     * Builds a pink rounded button with a 1 px white border that shows the ad's call-to-action in
     * up to two lines. It wraps its text width and is 20 dp shorter than the bar.
     */
    private void addCallToAction(ViewGroup viewGroup) {
        this.callToActionView = new TextView(getContext());
        this.callToActionView.setPadding(Math.round(6 * this.displayMetrics.density), Math.round(3 * this.displayMetrics.density),Math.round(6 * this.displayMetrics.density),0);
        this.callToActionView.setText(this.nativeAd.getAdCallToAction());
        this.callToActionView.setTextColor(Color.WHITE);
        this.callToActionView.setTextSize(14);
        this.callToActionView.setMaxLines(2);
        this.callToActionView.setGravity(Gravity.CENTER);

        GradientDrawable gdDefault = new GradientDrawable();
        gdDefault.setColor(Color.rgb(252, 90, 174));
        gdDefault.setCornerRadius(5 * this.displayMetrics.density);
        gdDefault.setStroke(1, Color.WHITE);

        this.callToActionView.setBackgroundDrawable(gdDefault);
        LayoutParams ctaViewLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Math.round((this.bottomHeight-20) * this.displayMetrics.density)
        );

        // The button is positioned by margins alone. A left margin of contentWidth - iconSize - 5
        // (360 - 70 - 5 = 285 dp) puts it in the right part of the bar. A top margin of
        // imageHeight + 10 leaves 10 dp above and below the 50 dp button inside the 70 dp bar.
        ctaViewLp.setMargins(
                Math.round((this.contentWidth-this.iconSize-5)*this.displayMetrics.density),
                Math.round((this.imageHeight+10) * this.displayMetrics.density),
                Math.round(5 * this.displayMetrics.density),
                0
        );
        this.callToActionView.setLayoutParams(ctaViewLp);
        viewGroup.addView(this.callToActionView);
    }

    /**
     * Reuses the RelativeLayout params the AdChoicesView already carries, then adds
     * ALIGN_PARENT_RIGHT plus 4 dp left and bottom margins. The cast requires those params to be
     * RelativeLayout params. The view is drawn half-transparent on black and added last, so it
     * sits above the other children.
     */
    private void addAdChoices(ViewGroup viewGroup) {
        AdChoicesView adChoicesView = new AdChoicesView(this.context, this.nativeAd, true);
        RelativeLayout.LayoutParams overlayLayoutParams = (RelativeLayout.LayoutParams) adChoicesView.getLayoutParams();
        overlayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        overlayLayoutParams.setMargins(Math.round(4 * this.displayMetrics.density), 0, 0, Math.round(4 * this.displayMetrics.density));
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(0.5f);
        viewGroup.addView(adChoicesView);
    }
}
