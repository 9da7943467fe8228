// Stand-in for Facebook Audience Network (not served by any registry here): shows a native ad's cover
// image, as a plain solid colour. Like the real view, it fills its holder unless a template gives it
// layout params of its own.
package com.facebook.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MediaView extends ImageView {

    public MediaView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setNativeAd(NativeAd nativeAd) {
        NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), this);
    }

    /**
     * Ignored here; the real view uses it to control video autoplay.
     */
    public void setAutoplay(boolean autoplay) {
    }
}
