/*
 * Holds the shared state of the template views: context, display metrics, parent group and native
 * ad, plus either a JSON config or a NativeAdViewAttributes style. Each constructor sets one of
 * config and adStyle and leaves the other null, so subclasses check config for null before reading
 * keys. displayMetrics is fetched once here so subclasses can convert dp sizes to pixels.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

import org.json.JSONObject;

public class BaseTemplateView extends RelativeLayout{
    protected JSONObject config;
    protected NativeAd nativeAd;
    protected Context context;
    protected NativeAdViewAttributes adStyle;
    protected ViewGroup parentGroup;
    protected DisplayMetrics displayMetrics;

    public BaseTemplateView(Context context, ViewGroup parent, NativeAd nativeAd, NativeAdViewAttributes adStyle) {
        super(context);
        this.context = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.parentGroup = parent;
        this.adStyle = adStyle;
        this.nativeAd = nativeAd;
        config = null;
    }

    public BaseTemplateView(Context context, ViewGroup parent, NativeAd nativeAd, JSONObject config) {
        super(context);
        this.context = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.parentGroup = parent;
        this.config = config;
        this.nativeAd = nativeAd;
        this.adStyle = null;
    }
}
