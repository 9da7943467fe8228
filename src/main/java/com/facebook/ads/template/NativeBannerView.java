/*
 * Builds a native-ad banner whose height in dp equals the style code, stacking its parts top to
 * bottom in a vertical column inside a width-limited container. The constructor runs initLayout,
 * then initContent, which creates contentLayout. It then adds parts by style, then the
 * call-to-action card, then the ad-choices badge, and every add step needs contentLayout to exist.
 * Styles 400 and 300 get media, and 400 also gets a title block above it. The card's height comes
 * from heightFor, and the root view plus the card's icon and call-to-action are registered with
 * the ad for interaction.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.templates.nativeads.views.common.widgets.ResizableContainerView;

import java.util.Arrays;

public class NativeBannerView extends BaseTemplateView {

    private int style;
    private LinearLayout contentLayout;
    /**
     * Keeps the content column between 280dp and 375dp wide and centered in this view.
     */
    ResizableContainerView container;

    private int topOffset = 0;
    /**
     * Read only by initLayout; initContent then replaces that height with one equal to style.
     */
    private int bannerHeight = 300;

    private int minHeight = 50;
    private int videoHeight = 180;
    private int cardHeight = 70;

    public NativeBannerView(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes adStyle, int style) {
        super(context, parent, nativeAd, adStyle);
        this.style = style;
        initLayout();
        initContent();
        // Worked sums: style 400 stacks an 80dp title block, 180dp of media and a 110dp card,
        // 370dp in a 400dp view. Style 300 stacks 180dp of media and a 120dp card, filling 300dp
        // exactly.
        switch (style) {
            // the 400 layout falls through to also add the video
            case 400:
                addTitleDescription();
            case 300:
                addVideo();
                break;
            // For styles other than 100, 120, 300 and 400, heightFor returns 0, so the card gets
            // zero height.
            default:
                // just show card
                break;
        }
        addCtaCard();
        addAdChoices(this);
    }

    private void initLayout() {
        // The 300dp height set here is replaced when initContent sets new layout params, so only
        // the background color from this step lasts.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(bannerHeight * displayMetrics.density)));
        setBackgroundColor(adStyle.getBackgroundColor());
    }

    private void addAdChoices(ViewGroup parent) {
        // The badge is pinned right with 4dp left and bottom margins and is half-transparent
        // black; it is added last, so it draws over the content.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams)adChoicesView.getLayoutParams());
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.setMargins(Math.round(4 * displayMetrics.density), 0, 0, Math.round(4*displayMetrics.density));
        adChoicesView.setBackgroundColor(Color.BLACK);
        adChoicesView.setAlpha(.5f);
        parent.addView(adChoicesView);
    }

    private boolean isWide(int style) {
        // Only styles 300 and 120 count as wide; the result goes straight to NativeAdCardView.
        return style == 300 || style == 120;
    }

    /**
     * Card height in dp is what is left of the style's height after the media, and for 400 also
     * the title block. For example, 400 gives (400 - 180) / 2 = 110 by integer division, and 300
     * gives 300 - 180 = 120.
     */
    private int heightFor(int style) {
        switch (style) {
            case 400:
                return (style - videoHeight)/2;
            case 300:
                return style - videoHeight;
            case 100:
            case 120:
                return style;
            default:
                return 0;
        }
    }

    private void initContent() {
        // The style code doubles as the view height in dp, so 120 becomes 120 * density pixels.
        int height = style;
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Math.round(height * displayMetrics.density)));
        container = new ResizableContainerView(context);
        container.setMinWidth(Math.round(280 * displayMetrics.density));
        container.setMaxWidth(Math.round(375 * displayMetrics.density));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Centering means that on a view wider than 375dp the container sits in the middle with
        // equal side gaps.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        container.setLayoutParams(layoutParams);
        addView(container);

        // Children added later by addTitleDescription, addVideo and addCtaCard stack here in call
        // order.
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        container.addView(contentLayout);
    }

    private void addCtaCard() {
        NativeAdCardView card = new NativeAdCardView(getContext(), nativeAd, adStyle, isWide(style), heightFor(style));
        // heightFor is computed twice, once for the card's constructor and once for its layout
        // height, and both results must agree.
        card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(heightFor(style) * displayMetrics.density)));
        contentLayout.addView(card);
        // The whole banner is registered as the ad view, with only the card's icon and
        // call-to-action as clickable views.
        nativeAd.registerViewForInteraction(this, Arrays.asList(card.getIconView(), card.getCallToActionView()));
    }

    private void addTitleDescription() {
        NativeTitleDescView subtitle = new NativeTitleDescView(getContext(), nativeAd, adStyle);
        // This is a fixed 80dp slot; NativeTitleDescView insets its text column 15dp on each side
        // within it.
        subtitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(80 * displayMetrics.density)));
        contentLayout.addView(subtitle);
    }

    private void addVideo() {
        RelativeLayout holder = new RelativeLayout(getContext());
        // The holder height uses Math.round while the media below uses an int cast, so at density
        // 2.625 the holder is 473px and the media 472px.
        holder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(videoHeight * displayMetrics.density)));
        holder.setBackgroundColor(adStyle.getBackgroundColor());
        MediaView video = new MediaView(getContext());
        holder.addView(video);

        RelativeLayout.LayoutParams layoutParamsVideo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (videoHeight * displayMetrics.density));
        layoutParamsVideo.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        video.setLayoutParams(layoutParamsVideo);
        video.setAutoplay(adStyle.getAutoplay());
        video.setNativeAd(nativeAd);
        contentLayout.addView(holder);
    }
}
