/*
 * Wraps a native ad and builds the ad's visual template once the ad has loaded. The constructor
 * stores the placement, the template type and the optional extra options, and reads a test-device
 * hash from those options. It then creates the NativeAd, makes itself the ad's ad listener and
 * impression listener, and starts loading. When onAdLoaded fires, addTemplate picks a layout view
 * for the template type and adds it to this view, and only then is the callback forwarded. Every
 * callback is passed on to the client listeners set through the two setters, and is dropped while
 * those listeners are null.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a native ad and, once it is loaded, adds the layout of the chosen template type.
 */
public class AdTemplateView extends RelativeLayout implements com.facebook.ads.AdListener, com.facebook.ads.ImpressionListener {

    private Context context;
    private String placementId;
    /**
     * Created in loadNativeAd during construction and shared with every template view built from
     * it.
     */
    private NativeAd adLoader;
    private AdTemplateType templateType;
    /**
     * This keeps a reference to the caller's object; the demo branches remove and add keys on it,
     * so the caller sees those changes.
     */
    private JSONObject extraData;
    /**
     * Starts empty, so no test device is registered unless the constructor copies a hash in.
     */
    private String deviceHash = "";

    /**
     * Since loading starts inside the constructor, any callback that arrives before a setter has
     * run is not forwarded.
     */
    private com.facebook.ads.AdListener adListener;
    private NativeAdViewAttributes adConfig;
    private com.facebook.ads.ImpressionListener impressionListener;

    public AdTemplateView(Context context, String placementId,
                          AdTemplateType adTemplateType, JSONObject extraData) {
        super(context);
        this.context = context;
        this.placementId = placementId;
        this.templateType = adTemplateType;
        this.extraData = extraData;

        // The has check leaves the empty default in place when the key is missing.
        if(extraData != null && extraData.has("device_hash")) {
            deviceHash = extraData.optString("device_hash");
        }
        // Loading starts here, so the ad request is made as soon as the view is constructed.
        init();
    }

    private void init() {
        adConfig = new NativeAdViewAttributes();
        loadNativeAd();
    }

    // switch based on template type
    private void addTemplate() {
        // Switching on a null templateType throws a NullPointerException; the default branch uses
        // the 100-height banner for any constant that has no case.
        switch (templateType) {
            case HEIGHT_100:
                // The height passed here matches both the type's name and its declared height.
                addHeightLayout(this, 100);
                break;
            case HEIGHT_120:
                addHeightLayout(this, 120);
                break;
            case HEIGHT_300:
                addHeightLayout(this, 300);
                break;
            case HEIGHT_400:
                addHeightLayout(this, 400);
                break;
            case WECHAT_80:
                addWeChat80Layout(this);
                break;
            case WECHAT_250:
                addWeChat250Layout(this);
                break;
            case WECHAT_350:
                addWeChat350Layout(this);
                break;
            case PLAY_CARD:
                addPlayCardLayout(this);
                break;
            case LEFT_RIGHT:
                addCardLayout(this);
                break;
            case FB_HALF_FRAME:
                addHalfFrameLayout(this);
                break;
            case FB_BIG_CIRCLE:
                addBigCircleLayout(this);
                break;
            case FB_MENU_BAR:
                addMenuBarLayout(this);
                break;
            default:
                addHeightLayout(this, 100);
        }
    }

    private void addWeChat80Layout(ViewGroup parent) {
        NativeIconView nativeIconView =
                new NativeIconView(getContext(), this, adLoader, adConfig);
        // Each template view spans this view's width and wraps its own height; PLAY_CARD,
        // LEFT_RIGHT and FB_BIG_CIRCLE wrap their width as well.
        nativeIconView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(nativeIconView);
        // The view is registered after it has been added, with the whole template as the
        // interactive area.
        adLoader.registerViewForInteraction(nativeIconView);
    }

    private void addWeChat250Layout(ViewGroup parent) {
        NativeSquareView nativeSquareView =
                new NativeSquareView(getContext(), this, adLoader, adConfig);
        nativeSquareView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(nativeSquareView);
        adLoader.registerViewForInteraction(nativeSquareView);
    }

    private void addWeChat350Layout(ViewGroup parent) {
        NativeBottomView nativeBottomView =
                new NativeBottomView(getContext(), this, adLoader, adConfig);
        nativeBottomView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(nativeBottomView);
        adLoader.registerViewForInteraction(nativeBottomView);
    }

    private void addHeightLayout(ViewGroup parent, int layoutHeight) {
        NativeBannerView nativeBannerView =
                new NativeBannerView(getContext(), this, adLoader, adConfig, layoutHeight);

        nativeBannerView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(nativeBannerView);
        adLoader.registerViewForInteraction(nativeBannerView);
    }

    private void addPlayCardLayout(ViewGroup parent) {
        NativeMediumView nativeMediumView =
                new NativeMediumView(getContext(), this, adLoader, adConfig);

        nativeMediumView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(nativeMediumView);
        adLoader.registerViewForInteraction(nativeMediumView);
    }

    private void addCardLayout(ViewGroup parent) {
        AdCardLayout installCardView =
                new AdCardLayout(getContext(), this, adLoader, adConfig);
        installCardView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(installCardView);
        adLoader.registerViewForInteraction(installCardView);
    }

    private void addHalfFrameLayout(ViewGroup parent) {
        // These three template types receive the extra options instead of the style attributes.
        CardTemplateView cardTemplateView = new CardTemplateView(getContext(), this, adLoader, extraData);
        cardTemplateView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addView(cardTemplateView);
        adLoader.registerViewForInteraction(cardTemplateView);
    }

    private void addBigCircleLayout(ViewGroup parent) {
        CompactBannerView compactBannerView = new CompactBannerView(getContext(), this, adLoader, extraData);
        compactBannerView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // In demo mode, two banners are stacked under caption labels. The first is built from the
        // options as given, and the second is built after stock_image and stock_resource have been
        // removed.
        if (extraData != null && extraData.has("demo") && extraData.optBoolean("demo")) {
            extraData.remove("stock_image");
            extraData.remove("stock_resource");
            CompactBannerView secondBannerView = new CompactBannerView(getContext(), this, adLoader, extraData);
            secondBannerView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            TextView t1 = new TextView(getContext());
            t1.setText("Option 1: normal icon");
            t1.setTextSize(16);
            t1.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            t1.setPadding(0, 30, 0, 30);

            TextView t2 = new TextView(getContext());
            t2.setText("Option 2: icon with ad preview");
            t2.setTextSize(16);
            t2.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            t2.setPadding(0, 30, 0, 30);

            // The captions and banners go into a vertical wrapper inset by 20 px on each side, and
            // this wrapper takes the place of the single banner as this view's child.
            LinearLayout wrapper = new LinearLayout(getContext());
            RelativeLayout.LayoutParams relativeLayoutParams =
                    new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.setMargins(20, 0, 20, 0);
            wrapper.setLayoutParams(relativeLayoutParams);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.addView(t1);
            wrapper.addView(compactBannerView);
            wrapper.addView(t2);
            wrapper.addView(secondBannerView);
            addView(wrapper);
        } else {
            addView(compactBannerView);
        }
    }

    private void addMenuBarLayout(ViewGroup parent) {
        BannerTemplateView menuBarView = new BannerTemplateView(context, this, adLoader, extraData);
        menuBarView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (extraData != null && extraData.has("demo") && extraData.optBoolean("demo")) {
            // JSONObject.put declares JSONException, so the calls are wrapped; on failure the
            // stack trace is printed and the second banner is still built from whatever options
            // were set.
            try {
                extraData.remove("stock_image");
                extraData.put("background_image", false);
                extraData.put("background_color", "#21a7b2");
            } catch(JSONException e) {
                e.printStackTrace();
            }
            // Built after the changes, so this banner gets no stock image, background_image set to
            // false and the colour set above, while the first banner was built from the original
            // options.
            BannerTemplateView secondBannerView = new BannerTemplateView(context, this, adLoader, extraData);
            secondBannerView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            TextView t1 = new TextView(getContext());
            t1.setText("Option 1: normal icon");
            t1.setTextSize(16);
            t1.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            t1.setPadding(0, 30, 0, 30);

            TextView t2 = new TextView(getContext());
            t2.setText("Option 2: icon with ad preview");
            t2.setTextSize(16);
            t2.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            t2.setPadding(0, 30, 0, 30);

            LinearLayout wrapper = new LinearLayout(getContext());
            RelativeLayout.LayoutParams relativeLayoutParams =
                    new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.setMargins(20, 0, 20, 0);
            wrapper.setLayoutParams(relativeLayoutParams);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.addView(t1);
            wrapper.addView(menuBarView);
            wrapper.addView(t2);
            wrapper.addView(secondBannerView);
            addView(wrapper);
        } else {
            addView(menuBarView);
        }
    }

    private void loadNativeAd() {
        // Each call creates a new ad object; init is the only caller.
        adLoader = new NativeAd(context, placementId);
        // Registered before loadAd() is called, so any callback that it triggers reaches this view.
        adLoader.setAdListener(this);
        adLoader.setImpressionListener(this);

        // The hash is passed on only when a non-empty "device_hash" was supplied, and always
        // before loadAd().
        if (!deviceHash.isEmpty()) {
            com.facebook.ads.AdSettings.addTestDevice(deviceHash);
        }

        // The outcome arrives through onAdLoaded or onError below.
        adLoader.loadAd();
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
        // Each callback is forwarded only when the matching client listener is set.
        if (impressionListener != null) {
            impressionListener.onLoggingImpression(ad);
        }
    }

    @Override
    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
        if (adListener != null) {
            adListener.onError(ad, adError);
        }
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
        // The template is built before the client hears of the load, so the client's onAdLoaded
        // sees this view already holding it; each call adds another template view.
        addTemplate();
        if (adListener != null) {
            adListener.onAdLoaded(ad);
        }
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
        if (adListener != null) {
            adListener.onAdClicked(ad);
        }
    }

    public void setAdListener(com.facebook.ads.AdListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        this.adListener = listener;
    }

    public void setImpressionListener(com.facebook.ads.ImpressionListener listener) {
        this.impressionListener = listener;
    }
}
