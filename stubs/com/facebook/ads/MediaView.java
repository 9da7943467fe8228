// Stand-in for Facebook Audience Network (not served by any registry here): shows a native ad's cover
// image, as a plain solid colour.
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

public class MediaView extends ImageView {

    public MediaView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setNativeAd(NativeAd nativeAd) {
        NativeAd.downloadAndDisplayImage(nativeAd.e(), this);
    }

    public void setAutoplay(boolean autoplay) {
    }
}
