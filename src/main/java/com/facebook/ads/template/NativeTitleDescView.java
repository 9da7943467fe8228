/*
 * Builds an ad text block: a centered vertical column holding the ad subtitle on one line and the
 * body on up to two lines, both ellipsized at the end. The column fills this layout minus a 15dp
 * margin on every side. In NativeBannerView's 80dp slot that leaves 50dp of height for both texts.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.templates.nativeads.views.common.widgets.TextStyler;

public class NativeTitleDescView extends LinearLayout {

    public NativeTitleDescView(Context context, NativeAd nativeAd, NativeAdViewAttributes adStyle) {
        super(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        LinearLayout titleColumn = new LinearLayout(context);
        titleColumn.setOrientation(LinearLayout.VERTICAL);
        titleColumn.setGravity(Gravity.CENTER);
        titleColumn.setVerticalGravity(Gravity.CENTER_VERTICAL);
        // LayoutParams here resolves to LinearLayout.LayoutParams, because this class extends
        // LinearLayout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(Math.round(15 * displayMetrics.density), Math.round(15 * displayMetrics.density), Math.round(15 * displayMetrics.density), Math.round(15 * displayMetrics.density));
        titleColumn.setLayoutParams(layoutParams);
        addView(titleColumn);

        TextView titleTextView = new TextView(getContext());
        // The top line shows the ad subtitle, styled as a title.
        titleTextView.setText(nativeAd.getAdSubtitle());
        TextStyler.applyTitleStyle(titleTextView, adStyle);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setSingleLine(true);
        titleColumn.addView(titleTextView);

        TextView descriptionTextView = new TextView(getContext());
        descriptionTextView.setText(nativeAd.getAdBody());
        TextStyler.applyDescriptionStyle(descriptionTextView, adStyle);
        descriptionTextView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionTextView.setMaxLines(2);
        titleColumn.addView(descriptionTextView);
    }
}
