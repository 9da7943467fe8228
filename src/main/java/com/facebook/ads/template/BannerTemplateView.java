/*
 * Builds a fixed-height horizontal banner for a NativeAd with three layers: an optional faded
 * cover image at the back, an icon on the left and a single-line title to its right. The
 * constructor runs readConfig, applyLayout, addBackgroundImage, addIcon and addTitle in that
 * order. readConfig must come first because every later step reads the sizes, colours and flags it
 * stores. The add steps stack children in call order, so the background image stays beneath the
 * icon and title. Sizes are kept in dp and multiplied by displayMetrics.density only when layout
 * params or positions are set.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.templates.nativeads.views.common.widgets.RoundedIconView;
import com.facebook.ads.NativeAd;

import org.json.JSONObject;

public class BannerTemplateView extends BaseTemplateView{
    private ImageView iconView;
    private int iconWidth;
    private int iconHeight;
    private ImageView backgroundImageView;
    private boolean showBackgroundImage;
    /**
     * Banner width and height in dp. readConfig replaces the width with the screen width, and the
     * height stays at 50.
     */
    private int containerWidth = 0;
    private int containerHeight = 50;
    /**
     * iconRightPadding sets the left margin of the text container. iconSize is used only to centre
     * the icon vertically, not to size it.
     */
    private int iconRightPadding = 30;
    private int iconSize = 30;
    /**
     * textWidth is recomputed in readConfig from containerWidth. textHeight equals the 50 dp
     * banner height, so the vertically centred title sits mid-banner.
     */
    private int textWidth = 0;
    private int textHeight = 50;
    private int titleSize;
    private String titleColor;
    private String backgroundColor;
    private int titleXOffset;
    private int iconXOffset;

    public BannerTemplateView(Context context, ViewGroup viewGroup, NativeAd nativeAd, JSONObject jsonObject) {
        super(context, viewGroup, nativeAd, jsonObject);
        readConfig();
        applyLayout();
        addBackgroundImage(this);
        addIcon(this);
        addTitle(this);
    }

    /**
     * Sets every default, then overrides each one whose key is present in config; a null config
     * keeps all the defaults. The opt getters return 0, an empty string or false when a present
     * value can't be converted, so a malformed key replaces the default with that fallback.
     * Example: on a 1080 px wide screen at density 3, containerWidth = 360 dp and textWidth = 360
     * - 30 - 10 = 320 dp.
     */
    private void readConfig() {
        this.containerWidth = Math.round(this.displayMetrics.widthPixels / this.displayMetrics.density);
        this.textWidth = this.containerWidth - this.iconRightPadding - 10;
        this.iconWidth = 30;
        this.iconHeight = 30;
        this.titleSize = 16;
        this.iconXOffset = 0;
        this.titleXOffset = 0;
        this.backgroundColor = "#FFFFFF";
        this.titleColor = "#202020";
        this.showBackgroundImage = true;
        // The listener is attached to the banner view itself, so a click anywhere on the banner
        // opens the dialog.
        setOnClickListener(new BannerTemplateClickListener(this));
        if(this.config != null && this.config.has("title_size")) {
            this.titleSize = this.config.optInt("title_size");
        }
        if(this.config != null && this.config.has("icon_width")) {
            this.iconWidth = this.config.optInt("icon_width");
        }
        if(this.config != null && this.config.has("icon_height")) {
            this.iconHeight = this.config.optInt("icon_height");
        }
        if(this.config != null && this.config.has("icon_x_offset")) {
            this.iconXOffset = this.config.optInt("icon_x_offset");
        }
        if(this.config != null && this.config.has("title_x_offset")) {
            this.titleXOffset = this.config.optInt("title_x_offset");
        }

        if(this.config != null && this.config.has("background_color")) {
            this.backgroundColor = this.config.optString("background_color");
        }
        if(this.config != null && this.config.has("title_color")) {
            this.titleColor = this.config.optString("title_color");
        }

        if(this.config != null && this.config.has("background_image")) {
            this.showBackgroundImage = this.config.optBoolean("background_image");
        }
    }

    private void addBackgroundImage(ViewGroup viewGroup) {
        // The cover image is added only when stock_image is absent or false and background_image
        // hasn't turned it off. In stock mode the icon comes from a resource instead.
        if((this.config == null || !this.config.has("stock_image") || !this.config.optBoolean("stock_image")) && this.showBackgroundImage) {
            this.backgroundImageView = new ImageView(this.context);
            LayoutParams backgroundLp = new RelativeLayout.LayoutParams(Math.round(this.containerWidth * this.displayMetrics.density), Math.round(this.containerHeight * this.displayMetrics.density));
            backgroundLp.setMargins(0, 0, 0, 0);
            this.backgroundImageView.setLayoutParams(backgroundLp);
            NativeAd.downloadAndDisplayImage(this.nativeAd.getAdCoverImage(), this.backgroundImageView);
            // A white filter with alpha 200 of 255 fades the cover so the title stays readable
            // over it.
            this.backgroundImageView.setColorFilter(Color.argb(200, 255, 255, 255));
            this.backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            viewGroup.addView(this.backgroundImageView);
        }
    }

    private void applyLayout() {
        // The banner takes the parent's full width and is 50 dp tall. Its background is parsed
        // from the configured colour string.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(this.containerHeight * this.displayMetrics.density)));
        setBackgroundColor(Color.parseColor(this.backgroundColor));
    }

    /**
     * Creates a rounded icon whose radius argument is 20 dp converted to pixels. In stock mode it
     * shows the drawable id read from stock_resource, which optInt returns as 0 when the key is
     * missing. Otherwise the ad icon is downloaded into it.
     */
    private void addIcon(ViewGroup viewGroup) {
        iconView = new RoundedIconView(this.context, Math.round(10 * 2 * this.displayMetrics.density));
        LayoutParams iconLp = new RelativeLayout.LayoutParams(Math.round(this.iconWidth * this.displayMetrics.density), Math.round(this.iconHeight * this.displayMetrics.density));
        iconLp.setMargins(0, 0, 0, 0);
        iconView.setLayoutParams(iconLp);
        if(this.config != null && this.config.has("stock_image") && this.config.optBoolean("stock_image")) {
            int stockResource = this.config.optInt("stock_resource");
            iconView.setBackgroundResource(stockResource);
        } else {
            NativeAd.downloadAndDisplayImage(this.nativeAd.getAdIcon(), iconView);
        }
        // The x position is (iconXOffset + 5) dp. The y position centres a 30 dp icon in the 50 dp
        // banner: (50 - 30) / 2 = 10 dp, which is 30 px at density 3.
        iconView.setX((this.iconXOffset + 5) * this.displayMetrics.density);
        iconView.setY(Math.round((this.containerHeight-this.iconSize)/2 * this.displayMetrics.density));
        viewGroup.addView(iconView);
    }

    /**
     * A transparent LinearLayout, shifted right by iconRightPadding + 10 = 40 dp, holds the title
     * TextView.
     */
    private void addTitle(ViewGroup viewGroup) {
        LinearLayout textContainerLayout = new LinearLayout(this.context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                Math.round((this.textWidth) * this.displayMetrics.density),
                Math.round((this.textHeight) * this.displayMetrics.density)
        );
        layoutParams.setMargins(Math.round((this.iconRightPadding+10) * this.displayMetrics.density), 0, 0, 0);
        textContainerLayout.setLayoutParams(layoutParams);
        textContainerLayout.setBackgroundColor(Color.TRANSPARENT);
        viewGroup.addView(textContainerLayout);

        TextView tv = new TextView(getContext());
        tv.setTextSize(this.titleSize);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        // Stock mode shows a fixed caption instead of the ad title.
        if(this.config != null && this.config.has("stock_image") && this.config.optBoolean("stock_image")) {
            tv.setText("Pick of the Day");
        } else {
            tv.setText(this.nativeAd.getAdTitle());
        }
        tv.setTextColor(Color.parseColor(this.titleColor));
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(Math.round(textWidth * this.displayMetrics.density), Math.round(textHeight * this.displayMetrics.density));
        tvLp.setMargins(0, 0, 0, 0);

        tv.setLayoutParams(tvLp);
        // The title is moved a further iconWidth + 10 + titleXOffset dp. With the defaults that is
        // 40 dp, so the text starts 80 dp from the banner's left edge.
        tv.setX((this.iconWidth+10+this.titleXOffset) * this.displayMetrics.density);
        textContainerLayout.addView(tv);
    }
}
