/*
 * Measures the layout at exactly the width the parent offers, clamped between a minimum and a
 * maximum, whatever mode that width spec had; the height spec passes through unchanged.
 */
package com.facebook.templates.nativeads.views.common.widgets;

import android.content.Context;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose width, in pixels, stays between its minimum and its maximum.
 */
public class ResizableContainerView extends RelativeLayout {
    private int minWidth;
    /**
     * Starts unbounded, so only the minimum, 0 until set, applies until a maximum is given.
     */
    private int maxWidth = Integer.MAX_VALUE;

    public ResizableContainerView(Context context) {
        super(context);
    }

    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With minimum 280 and maximum 375, an offer of 100 gives 280, 300 stays 300 and 500 gives
        // 375; if the minimum exceeds the maximum, the minimum wins.
        int width = Math.max(minWidth, Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec)));
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
