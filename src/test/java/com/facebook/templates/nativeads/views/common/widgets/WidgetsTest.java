/*
 * Robolectric tests for the common widgets, run with native graphics so text measuring and drawing
 * use real fonts and pixels. Text views are measured at an exact width with a chosen height spec,
 * then their size, line count and layout are read. The icon is drawn into a bitmap whose pixels
 * are checked. The container and the styler are checked directly.
 */
package com.facebook.templates.nativeads.views.common.widgets;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {

    /**
     * Long enough to need more than two lines at large sizes in these widths.
     */
    private static final String LONG = "Control every screen in your home from one app, wherever you are";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void measure(TextView view, int width, int heightSpec) {
        // The width is always exact, so the shrinking loop works at the given width less padding.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    private ResizableTextView title(String text, float size, float min, int width) {
        ResizableTextView view = new ResizableTextView(activity, 2);
        view.setMinTextSize(min);
        view.setText(text);
        // The size is set in sp but read back in pixels; comparing 24 and 20 directly relies on
        // one pixel per sp.
        view.setTextSize(size);
        // An unspecified height leaves ResizableTextView at its fixed two lines.
        measure(view, width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view;
    }

    @Test
    public void resizableTextShrinksToFitItsLinesButNotBelowTheMinimum() {
        // At 24 sp and 260 px the text shrinks until it fits two lines, so the last shown line
        // ends at the text's end.
        ResizableTextView shrunk = title(LONG, 24, 8, 260);
        assertTrue(shrunk.getTextSize() < 24 && shrunk.getTextSize() >= 8);
        assertEquals("all of it fits", LONG.length(), shrunk.getLayout().getLineEnd(shrunk.getLineCount() - 1));

        // A 20 sp minimum stops the loop at 20 while the text still needs more than two lines at
        // 200 px.
        ResizableTextView atMinimum = title(LONG, 24, 20, 200);
        assertEquals(20, atMinimum.getTextSize(), 0);
        assertEquals(2, atMinimum.getLineCount());
        assertTrue("only part shows", atMinimum.getLayout().getLineEnd(1) < LONG.length());

        // Text that fits from the start never enters the loop.
        assertEquals("short text keeps its size", 24, title("Hub", 24, 8, 260).getTextSize(), 0);
    }

    @Test
    public void descriptionShrinksToTheLinesItsHeightHolds() {
        ResizableDescriptionTextView limited = new ResizableDescriptionTextView(activity);
        limited.setMinTextSize(6);
        limited.setText(LONG);
        limited.setTextSize(20);
        // One line's height at 20 sp, so the text must shrink until its lines fit inside that
        // height.
        int height = limited.getLineHeight();
        measure(limited, 200, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        assertTrue(limited.getTextSize() < 20);
        // The lines laid out, times the shrunk line height, fit the fixed height.
        assertTrue("its lines fit the height", limited.getLayout().getLineCount() * limited.getLineHeight() <= height);

        limited.setTextSize(20);
        // An unspecified height allows unlimited lines, so the loop does not run.
        measure(limited, 200, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals("no height limit, no shrinking", 20, limited.getTextSize(), 0);
    }

    private static Bitmap draw(RoundedIconView icon) {
        icon.setBackgroundColor(Color.RED);
        // Lays the view out at 40 by 40 so draw builds its clip at that size.
        icon.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void roundedIconRoundsItsCornersByTheRadius() {
        Bitmap rounded = draw(new RoundedIconView(activity, 12));
        // Corner pixels lie outside the 12-pixel rounding and stay transparent, while the centre
        // and the top edge's midpoint are painted.
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(39, 39));
        assertEquals(Color.RED, rounded.getPixel(20, 20));
        assertEquals(Color.RED, rounded.getPixel(20, 0));

        // Radius 0 leaves the corner painted.
        assertEquals(Color.RED, draw(new RoundedIconView(activity, 0)).getPixel(0, 0));
    }

    @Test
    public void containerWidthStaysBetweenItsMinimumAndMaximum() {
        ResizableContainerView container = new ResizableContainerView(activity);
        container.setMinWidth(280);
        container.setMaxWidth(375);
        // Each case is {offered, expected}: below the minimum, between the limits, above the
        // maximum; an AT_MOST offer is clamped like any other.
        int[][] cases = {{100, 280}, {300, 300}, {500, 375}};
        for (int[] c : cases) {
            container.measure(MeasureSpec.makeMeasureSpec(c[0], MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
            assertEquals(c[1], container.getMeasuredWidth());
        }
    }

    @Test
    public void textStylerAppliesTypefaceAndSizesAndBuildsTheBodyFromTheSubtitle() {
        NativeAdViewAttributes attributes = new NativeAdViewAttributes();
        NativeAd ad = new NativeAd(activity, "placement");
        ad.loadAd();
        shadowOf(getMainLooper()).idle();
        // setTextSize(float) is in sp, so the expected pixels are sp times scaledDensity.
        float density = activity.getResources().getDisplayMetrics().scaledDensity;

        TextView title = new TextView(activity);
        // A different typeface first, so assertSame shows applyTitleStyle replaced it.
        title.setTypeface(Typeface.MONOSPACE);
        TextStyler.applyTitleStyle(title, attributes);
        assertSame(attributes.getTypeface(), title.getTypeface());
        assertEquals(attributes.getTitleTextSize() * density, title.getTextSize(), 0.01);

        TextView body = (TextView) TextStyler.createBodyView(activity, ad, attributes);
        assertEquals(ad.getAdSubtitle(), body.getText().toString());
        assertSame(attributes.getTypeface(), body.getTypeface());
        assertEquals(attributes.getDescriptionTextSize() * density, body.getTextSize(), 0.01);
    }
}
