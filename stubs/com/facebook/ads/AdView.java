// Stand-in for Facebook Audience Network (not served by any registry here): a banner ad view. No ad
// service is reached; a load shows a plain labelled strip.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    /**
     * Ignores the placement id, unlike the real view, which requests ads for it.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(size.heightDp * context.getResources().getDisplayMetrics().density)));
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void loadAd() {
        setBackgroundColor(Color.rgb(200, 220, 240));
        setText("Banner ad");
    }
}
