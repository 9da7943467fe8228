/*
 * Builds a small, horizontally centred tile for a NativeAd, with a circular icon on top and a
 * one-line centred title below it. The constructor runs readConfig first because applyLayout,
 * addIcon and addTitle all read the sizes and colours it stores. It then sizes the tile and adds
 * the icon and the title in that order. All sizes are in dp and are converted with
 * displayMetrics.density when applied.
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

public class CompactBannerView extends BaseTemplateView {
    private int iconWidth;
    private int iconHeight;
    private int containerWidth;
    private int containerHeight;
    private int titleWidth;
    private int titleHeight;
    private int titleSize = 14;
    private int titleTopOffset;
    private int iconAreaSize;
    /**
     * An empty value means no background colour is set, so the view stays transparent; applyLayout
     * checks for this before parsing.
     */
    private String backgroundColor = "";
    private String titleColor = "#FFFFFF";
    private RelativeLayout titleContainer;

    public CompactBannerView(Context context, ViewGroup adContainer, NativeAd nativeAd, JSONObject jSONObject) {
        super(context, adContainer, nativeAd, jSONObject);
        readConfig();
        applyLayout();
        addIcon(this);
        addTitle(this);
    }

    /**
     * The geometry is fixed: a tile 160 dp wide whose height is the 75 dp icon area plus a 40 dp
     * title row, 115 dp in all. Only the title size, icon width, icon height and the two colours
     * can be overridden, and changing the icon size does not change the tile size. This method
     * also attaches the click listener that opens the ad dialog.
     */
    private void readConfig() {
        this.iconAreaSize = 75;
        this.titleTopOffset = 75;
        this.iconWidth = 75;
        this.iconHeight = 75;
        this.titleWidth = 160;
        this.titleHeight = 40;
        this.containerWidth = this.titleWidth;
        this.containerHeight = this.titleTopOffset + this.titleHeight;
        setOnClickListener(new CompactBannerClickListener(this));

        if(this.config != null && this.config.has("title_size")) {
            this.titleSize = this.config.optInt("title_size");
        }
        if(this.config != null && this.config.has("icon_width")) {
            this.iconWidth = this.config.optInt("icon_width");
        }
        if(this.config != null && this.config.has("icon_height")) {
            this.iconHeight = this.config.optInt("icon_height");
        }
        if(this.config != null && this.config.has("background_color")) {
            this.backgroundColor = this.config.optString("background_color");
        }
        if(this.config != null && this.config.has("title_color")) {
            this.titleColor = this.config.optString("title_color");
        }
    }

    private void addIcon(ViewGroup viewGroup) {
        // The corner radius is half the icon width, so a square icon comes out round. Integer
        // division is used, e.g. 75 / 2 = 37 dp.
        ImageView roundedIcon = new RoundedIconView(this.context, Math.round((this.iconWidth / 2) * this.displayMetrics.density));
        LayoutParams lp = new RelativeLayout.LayoutParams(Math.round(this.iconWidth*this.displayMetrics.density), Math.round(this.iconHeight*this.displayMetrics.density));
        // Equal left and right margins centre the icon in the tile: (160 - 75) / 2 = 42 dp on each
        // side with integer division.
        lp.setMargins(Math.round(((this.containerWidth - this.iconWidth)/2) * this.displayMetrics.density), 0, Math.round(((this.containerWidth - this.iconWidth)/2) * this.displayMetrics.density), 0);
        roundedIcon.setLayoutParams(lp);
        // In stock mode the drawable id from stock_resource is used when that key exists.
        // Otherwise, and always outside stock mode, the ad icon is downloaded into the view.
        if(this.config != null && this.config.has("stock_image") && this.config.optBoolean("stock_image")) {
            if(this.config.has("stock_resource")) {
                roundedIcon.setBackgroundResource(this.config.optInt("stock_resource"));
            } else {
                NativeAd.downloadAndDisplayImage(this.nativeAd.getAdIcon(), roundedIcon);
            }
        } else {
            NativeAd.downloadAndDisplayImage(this.nativeAd.getAdIcon(), roundedIcon);
        }
        viewGroup.addView(roundedIcon);
    }

    private void applyLayout() {
        LayoutParams lp = new RelativeLayout.LayoutParams(Math.round(this.containerWidth * this.displayMetrics.density), Math.round(this.containerHeight * this.displayMetrics.density));
        // Centres the tile horizontally when its parent is a RelativeLayout.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        setLayoutParams(lp);

        if(!this.backgroundColor.isEmpty())
            setBackgroundColor(Color.parseColor(this.backgroundColor));
    }

    /**
     * The container is pushed down by titleTopOffset so it starts below the 75 dp icon area. It
     * holds a single-line TextView as wide as the tile, ellipsized at the end and centred
     * horizontally.
     */
    private void addTitle(ViewGroup viewGroup) {
        titleContainer = new RelativeLayout(this.context);

        LayoutParams lp = new RelativeLayout.LayoutParams(Math.round(titleWidth * this.displayMetrics.density), Math.round(titleHeight * this.displayMetrics.density));
        lp.setMargins(0,Math.round(titleTopOffset * this.displayMetrics.density),0,0);
        titleContainer.setLayoutParams(lp);
        viewGroup.addView(titleContainer);

        TextView titleView = new TextView(getContext());
        titleView.setTextSize(titleSize);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Stock mode replaces the ad title with a fixed caption.
        if(this.config != null && this.config.has("stock_image") && this.config.optBoolean("stock_image")) {
            titleView.setText("Pick of the Day");
        } else {
            titleView.setText(this.nativeAd.getAdTitle());
        }
        titleView.setTextColor(Color.parseColor(this.titleColor));
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(Math.round(containerWidth * this.displayMetrics.density), Math.round(titleHeight * this.displayMetrics.density));
        tvLp.setMargins(0, 0, 0, 0);

        titleView.setLayoutParams(tvLp);
        titleContainer.addView(titleView);
    }
}
