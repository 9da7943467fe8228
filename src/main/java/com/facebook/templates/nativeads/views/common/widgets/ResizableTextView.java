/*
 * Measures normally, then lays the whole text out off-screen at the measured width and lowers the
 * size one sp at a time while it needs more lines than linesAllowed gives. Subclasses override
 * only linesAllowed, which the loop asks again on each pass. getLineCount is clamped to the same
 * cap the view was built with, which setMaxLines also applies.
 */
package com.facebook.templates.nativeads.views.common.widgets;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shows at most maxLines lines, shrinking its text one sp at a time, down to the minimum size, until
 * the text fits in them. Its line count is the count of lines shown, so the end of its last line is
 * the count of characters shown.
 */
public class ResizableTextView extends TextView {
    private final int maxLines;
    private float minTextSize;

    public ResizableTextView(Context context, int maxLines) {
        super(context);
        this.maxLines = maxLines;
        setMaxLines(maxLines);
    }

    /** The smallest size, in sp, the text may shrink to. */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    /** How many lines the text may take at the height given. */
    protected int linesAllowed(int heightMeasureSpec) {
        return maxLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // This is the text width inside the compound padding. A zero or negative width ends the
        // loop before any layout is built.
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Shrinks only while one more step stays at or above the minimum: from 24 sp with a
        // minimum of 20, the steps go 23, 22, 21, 20 and stop there even if the text still
        // overflows.
        while (width > 0 && getTextSize() / scaledDensity - 1 >= minTextSize
                && linesNeeded(width) > linesAllowed(heightMeasureSpec)) {
            // Sizes here are pixels, so one sp is scaledDensity pixels. The remeasure keeps the
            // view's layout in step with each new size, while width keeps its first value.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - scaledDensity);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public int getLineCount() {
        // Never reports more than maxLines, so getLayout().getLineEnd(getLineCount() - 1) is where
        // the last shown line ends.
        return Math.min(super.getLineCount(), maxLines);
    }

    private int linesNeeded(int width) {
        CharSequence text = getText();
        // Builds a throwaway layout with the current paint, which carries the current size, and no
        // line limit, so the count is what the whole text would need.
        return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(getIncludeFontPadding())
                .build()
                .getLineCount();
    }
}
