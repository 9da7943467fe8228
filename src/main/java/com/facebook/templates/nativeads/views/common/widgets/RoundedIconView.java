/*
 * Clips each draw pass, background and image alike, to a rounded rectangle the size of the view,
 * reusing one Path. The default radius is 8 dp in pixels.
 */
package com.facebook.templates.nativeads.views.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An ImageView, background included, drawn with its corners rounded by the radius in pixels.
 */
public class RoundedIconView extends ImageView {
    private final float radius;
    private final Path clip = new Path();

    public RoundedIconView(Context context) {
        // At density 2, this gives a 16-pixel radius.
        this(context, 8 * context.getResources().getDisplayMetrics().density);
    }

    public RoundedIconView(Context context, float radius) {
        super(context);
        this.radius = radius;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void draw(Canvas canvas) {
        clip.reset();
        // Rebuilt on every draw so the clip follows size changes; a radius of 0 gives square
        // corners.
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore keep the clip from reaching whatever the canvas draws after this view.
        canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restore();
    }
}
