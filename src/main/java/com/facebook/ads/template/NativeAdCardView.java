/*
 * Builds a vertical native-ad card whose content column, inset 15 dp on each side, holds a row
 * and, when canUseDescription is set, a description below it. The row contains a rounded icon, a
 * TitleHeaderView and a call-to-action button. Colours, typeface and text sizes come from the
 * NativeAdViewAttributes passed in. The icon size is computed up front from the available width.
 * onMeasure later removes the icon if, after measuring, too little of the title is visible.
 * getCallToActionView and getIconView return those two views.
 */
package com.facebook.ads.template;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.templates.nativeads.views.common.widgets.ResizableDescriptionTextView;
import com.facebook.templates.nativeads.views.common.widgets.RoundedIconView;
import com.facebook.templates.nativeads.views.common.widgets.TextStyler;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

public class NativeAdCardView extends LinearLayout {

    private TextView callToActionView;
    private ImageView iconView;
    private TitleHeaderView titleRow;
    /**
     * Kept as a field so onMeasure can remove the icon from it.
     */
    private LinearLayout iconRow;

    public NativeAdCardView(Context context, NativeAd nativeAd, NativeAdViewAttributes adStyle, boolean canUseDescription, int availableWidth) {
        super(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        setVerticalGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);

        LinearLayout contentColumn = new LinearLayout(getContext());
        contentColumn.setOrientation(VERTICAL);
        contentColumn.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(Math.round(displayMetrics.density * 15.0f), Math.round(displayMetrics.density * 15.0f), Math.round(displayMetrics.density * 15.0f), Math.round(displayMetrics.density * 15.0f));
        contentColumn.setLayoutParams(params);
        addView(contentColumn);

        LinearLayout.LayoutParams     iconLinearLayoutParams;
        iconRow = new LinearLayout(getContext());
        // Zero height with weight 3 makes the column share its height by weight. With a
        // description of weight 1 the row gets 3/4 of the height; without one the row is the only
        // weighted child and takes all of it.
        iconLinearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        iconRow.setOrientation(HORIZONTAL);
        iconRow.setGravity(Gravity.CENTER_VERTICAL);
        iconLinearLayoutParams.weight= 3;
        iconRow.setLayoutParams(iconLinearLayoutParams);
        contentColumn.addView(iconRow);

        this.iconView = new RoundedIconView(getContext());
        int iconSize = computeIconSize(canUseDescription, availableWidth);

        // Set the parameters of custom ImageView
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(
                Math.round(iconSize * displayMetrics.density),
                Math.round(iconSize * displayMetrics.density)
        );
        // Leaves a 15 dp gap between the icon and the title block.
        iconLp.setMargins(0 , 0, Math.round(displayMetrics.density * 15), 0);
        this.iconView.setLayoutParams(iconLp);
        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), this.iconView);

        iconRow.addView(this.iconView);

        LinearLayout titleCtaRow = new LinearLayout(getContext());
        titleCtaRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleCtaRow.setOrientation(HORIZONTAL);
        titleCtaRow.setGravity(Gravity.CENTER_VERTICAL);

        iconRow.addView(titleCtaRow);

        this.titleRow = new TitleHeaderView(getContext(), nativeAd, adStyle);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, Math.round(displayMetrics.density * 15.0f), 0);
        // The title block's weight of 0.5 and the button's 0.25 split the row's leftover width 2:1
        // between them.
        layoutParams.weight=0.5f;
        this.titleRow.setLayoutParams(layoutParams);
        titleCtaRow.addView(titleRow);

        this.callToActionView = new TextView(getContext());
        this.callToActionView.setPadding(
                Math.round(6.0f * displayMetrics.density),
                Math.round(6.0f * displayMetrics.density),
                Math.round(6.0f * displayMetrics.density),
                Math.round(6.0f * displayMetrics.density)
        );
        this.callToActionView.setText(nativeAd.getAdCallToAction());
        // adStyle is dereferenced for the button's colours and typeface, so this constructor needs
        // a non-null style.
        this.callToActionView.setTextColor(adStyle.getButtonTextColor());
        this.callToActionView.setTextSize(14.0f);
        this.callToActionView.setTypeface(adStyle.getTypeface(), Typeface.BOLD);
        this.callToActionView.setMaxLines(2);
        this.callToActionView.setEllipsize(TextUtils.TruncateAt.END);
        this.callToActionView.setGravity(Gravity.CENTER);

        // Rounded background with 5 dp corners, filled with getButtonColor and edged by a 1 px
        // getButtonBorderColor stroke.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(adStyle.getButtonColor());
        gd.setCornerRadius(5 * displayMetrics.density);
        gd.setStroke(1, adStyle.getButtonBorderColor());
        this.callToActionView.setBackgroundDrawable(gd);
        LinearLayout.LayoutParams ctaParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ctaParams.weight=0.25f;
        this.callToActionView.setLayoutParams(ctaParams);
        titleCtaRow.addView(this.callToActionView);

        if (canUseDescription) {
            ResizableDescriptionTextView descriptionTextView = new ResizableDescriptionTextView(getContext());
            descriptionTextView.setText(nativeAd.getAdBody());
            TextStyler.applyDescriptionStyle(descriptionTextView, adStyle);
            // The description may shrink down to the style's description size minus 1.
            descriptionTextView.setMinTextSize(adStyle.getDescriptionTextSize() - 1);
            LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            descriptionParams.weight=1;
            descriptionTextView.setLayoutParams(descriptionParams);
            // Pins the description to the bottom of its space.
            descriptionTextView.setGravity(Gravity.BOTTOM);
            contentColumn.addView(descriptionTextView);
        }
    }

    /**
     * Returns 3 / viewCount of (availableWidth - 30), where viewCount is 4 with a description and
     * 3 without, and the cast truncates. For availableWidth 330 this gives 3/4 × 300 = 225 with a
     * description and 300 without. The caller treats the result as dp.
     */
    private int computeIconSize(boolean canUseDescription, int availableWidth) {
        double weightHandler = 3;
        int padding = 30;
        int availableWidthStartingComputation = availableWidth - padding;
        int viewCount;
        if (canUseDescription) {
            viewCount = 4;
        } else {
            viewCount = 3;
        }
        return (int) (weightHandler / viewCount * availableWidthStartingComputation);
    }

    public TextView getCallToActionView() {
        return this.callToActionView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * After the first measure pass, getLineEnd of the title's last line gives the number of
     * characters laid out, which is compared with the header's minimum. For example, 18 characters
     * against a minimum of 21 drops the icon and measures again. Nothing adds the icon back, so
     * later passes keep measuring without it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        TextView titleTextView = titleRow.getTitleTextView();
        // Drop the icon when too little of the title fits, then measure again
        if (titleTextView.getLayout().getLineEnd(titleTextView.getLineCount() - 1) < titleRow.getMinVisibleTitleCharacters()) {
            iconRow.removeView(this.iconView);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
