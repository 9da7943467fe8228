/*
 * Lets the height the parent offers decide how many lines the superclass's shrinking loop may aim
 * for.
 */
package com.facebook.templates.nativeads.views.common.widgets;

import android.content.Context;
import android.view.View.MeasureSpec;

/**
 * A description that shrinks its text, down to the minimum size, until it fits in the lines that the
 * height it is given holds. Given no height limit, it keeps its size.
 */
public class ResizableDescriptionTextView extends ResizableTextView {

    public ResizableDescriptionTextView(Context context) {
        // No fixed cap, so only linesAllowed limits the text.
        super(context, Integer.MAX_VALUE);
    }

    @Override
    protected int linesAllowed(int heightMeasureSpec) {
        // An unspecified height allows any number of lines, so the loop never shrinks.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return Integer.MAX_VALUE;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec) - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Counts whole lines inside the padding, at least one: 100 px over 30 px lines gives 3,
        // and 20 px gives 1 rather than 0. The loop asks again after each step, so the count grows
        // as the line height shrinks.
        return Math.max(1, height / getLineHeight());
    }
}
