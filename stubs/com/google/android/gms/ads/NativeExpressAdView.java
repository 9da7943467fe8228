// Stand-in for Google Mobile Ads (not served by any registry here): a native express ad view. No ad
// service is reached; a load shows a plain labelled box.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class NativeExpressAdView extends TextView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    /** Loads an ad. */
    public void loadAd(AdRequest request) {
        // Unlike the real view, needs no ad size or unit id to be set.
        setBackgroundColor(Color.rgb(255, 236, 179));
        setText("Native express ad");
    }
}
