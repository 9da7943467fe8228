/*
 * Builds a 250dp-tall white native-ad unit with 180dp of media at the top. In the 70dp strip
 * below, the title header sits above a text-only call-to-action on the left, and the ad icon sits
 * on the right. The constructor adds the media, the header, the call-to-action, the icon and then
 * the ad-choices badge, so the icon and the badge draw over earlier children. Every vertical
 * offset below the media starts from videoHeight, and the header and call-to-action each take half
 * of iconSize.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.templates.nativeads.views.common.widgets.RoundedIconView;

public class NativeSquareView extends BaseTemplateView {

    private int offsetY = 0;
    private int height = 250;
    private int videoHeight = 180;
    /**
     * Width of the icon column and height of the strip under the media; half of it, 35dp, sizes
     * the header and call-to-action rows.
     */
    private int iconSize = 70;
    private ImageView iconView;
    private TitleHeaderView headerView;
    private TextView callToActionView;

    public NativeSquareView(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes adStyle) {
        super(context, parent, nativeAd, adStyle);
        initLayout();
        addVideo(this);
        addHeader(this);
        addCallToAction(this);
        addIcon(this);
        addAdChoices(this);
    }

    private void initLayout() {
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(height * displayMetrics.density)));
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    private void addVideo(ViewGroup parent) {
        RelativeLayout holder = new RelativeLayout(context);
        holder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(videoHeight * displayMetrics.density)));
        holder.setBackgroundColor(adStyle.getBackgroundColor());
        MediaView video = new MediaView(getContext());
        holder.addView(video);

        // The int cast truncates while the holder rounds, so the two heights can differ by a
        // pixel.
        RelativeLayout.LayoutParams layoutParamsVideo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (videoHeight * displayMetrics.density));
        layoutParamsVideo.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        video.setLayoutParams(layoutParamsVideo);
        video.setAutoplay(adStyle.getAutoplay());
        video.setNativeAd(nativeAd);
        parent.addView(holder);
    }

    private void addIcon(ViewGroup parent) {
        iconView = new RoundedIconView(context);
        // The icon is a 60dp square, iconSize minus 10.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round((iconSize-10) * displayMetrics.density), Math.round((iconSize-10) * displayMetrics.density));
        layoutParams.setMargins(Math.round(5 * displayMetrics.density), Math.round(5 * displayMetrics.density), Math.round(5 * displayMetrics.density), Math.round(5 * displayMetrics.density));
        iconView.setLayoutParams(layoutParams);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), iconView);
        // setX and setY set the final position, with the left edge 70dp from the screen's right
        // edge and the top at 180dp, overriding where the 5dp margins alone would put it. The icon
        // spans 180dp to 240dp.
        iconView.setX(displayMetrics.widthPixels - iconSize * displayMetrics.density);
        iconView.setY(Math.round(videoHeight * displayMetrics.density));
        parent.addView(iconView);
    }

    private void addHeader(final ViewGroup parent) {
        headerView = new TitleHeaderView(context, nativeAd, adStyle);
        // Width is the screen width minus 70dp, and the height is iconSize / 2. Integer division
        // gives 35 here, and an odd iconSize such as 71 would also give 35.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Math.round(displayMetrics.widthPixels - iconSize * displayMetrics.density), Math.round((iconSize/2) * displayMetrics.density));
        // A top margin of videoHeight puts the header right under the media.
        layoutParams.setMargins(Math.round(10 * displayMetrics.density), Math.round(videoHeight * displayMetrics.density), Math.round(10 * displayMetrics.density), 0);
        headerView.setLayoutParams(layoutParams);
        parent.addView(headerView);
    }

    private void addCallToAction(final ViewGroup parent) {
        callToActionView = new TextView(getContext());
        callToActionView.setPadding(Math.round(6 * displayMetrics.density), Math.round(3 * displayMetrics.density), Math.round(6 * displayMetrics.density), 0);
        callToActionView.setText(nativeAd.getAdCallToAction());
        // The text takes the button color and no background is set, so the call-to-action appears
        // as colored text.
        callToActionView.setTextColor(adStyle.getButtonColor());
        callToActionView.setTextSize(14);
        callToActionView.setTypeface(adStyle.getTypeface(), Typeface.BOLD);
        callToActionView.setMaxLines(2);
        callToActionView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Math.round((iconSize/2) * displayMetrics.density));
        // A top offset of 180 + 35 = 215dp puts it directly under the 35dp header.
        layoutParams.setMargins(Math.round(10 * displayMetrics.density), Math.round((videoHeight + iconSize/2) * displayMetrics.density), Math.round(10 * displayMetrics.density), 0);
        callToActionView.setLayoutParams(layoutParams);
        parent.addView(callToActionView);
    }

    private void addAdChoices(ViewGroup parent) {
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams)adChoicesView.getLayoutParams());
        // With no vertical rule the badge sits in the top-right corner over the media, in
        // half-transparent black.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(Math.round(4 * displayMetrics.density), 0, 0, Math.round(4*displayMetrics.density));
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(.5f);
        parent.addView(adChoicesView);
    }
}
