/*
 * Robolectric tests that build AdTemplateView for each template type and attach it to an activity.
 * They then run the main looper so the ad load completes, and inspect the child tree by index.
 * They check the type-to-layout table, how JSON extras replace defaults, placement offsets,
 * test-device registration, listener forwarding, the dialog a banner click opens, the parts of
 * each banner style and the card dropping its icon. The child indexes used here are what the
 * templates must keep; reordering children in a template breaks these tests.
 */
package com.facebook.ads.template;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdViewAttributes;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTemplateViewTest {

    private static final String TITLE = "Smart Home Hub";

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds the view as RemoteActivity does, shows it and lets the ad load. */
    private AdTemplateView load(AdTemplateType type, String extras) throws Exception {
        // A null extras string passes a null JSONObject, which gives the default styling.
        AdTemplateView view = new AdTemplateView(activity, "placement", type, extras == null ? null : new JSONObject(extras));
        // Attached before idling, so the template is laid out and gets a non-zero height.
        activity.setContentView(view);
        // Runs the queued main-thread work; the template child appears only after this.
        shadowOf(getMainLooper()).idle();
        return view;
    }

    private static int color(View view) {
        // Fails with a ClassCastException if the background is not a plain color drawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Records what reaches the listeners set on the view. */
    static class Recorder implements com.facebook.ads.AdListener, com.facebook.ads.ImpressionListener {
        /**
         * Keeps the calls as strings in arrival order, so one toString comparison checks both
         * which callbacks ran and their order.
         */
        final List<String> calls = new ArrayList<String>();

        public void onError(Ad ad, AdError error) { calls.add("error: " + error); }
        public void onAdLoaded(Ad ad) { calls.add("loaded"); }
        public void onAdClicked(Ad ad) { calls.add("clicked"); }
        public void onLoggingImpression(Ad ad) { calls.add("impression"); }
    }

    @Test
    public void everyTypeLaysOutTheLoadedAdInItsTemplate() throws Exception {
        Object[][] expected = {
                {AdTemplateType.HEIGHT_100, NativeBannerView.class}, {AdTemplateType.HEIGHT_120, NativeBannerView.class},
                {AdTemplateType.HEIGHT_300, NativeBannerView.class}, {AdTemplateType.HEIGHT_400, NativeBannerView.class},
                {AdTemplateType.WECHAT_80, NativeIconView.class}, {AdTemplateType.WECHAT_250, NativeSquareView.class},
                {AdTemplateType.WECHAT_350, NativeBottomView.class}, {AdTemplateType.PLAY_CARD, NativeMediumView.class},
                {AdTemplateType.LEFT_RIGHT, AdCardLayout.class}, {AdTemplateType.FB_HALF_FRAME, CardTemplateView.class},
                {AdTemplateType.FB_BIG_CIRCLE, CompactBannerView.class}, {AdTemplateType.FB_MENU_BAR, BannerTemplateView.class}};
        // Keeps the table complete: adding a template type without a row fails here.
        assertEquals(AdTemplateType.values().length, expected.length);
        for (Object[] row : expected) {
            AdTemplateView view = new AdTemplateView(activity, "placement", (AdTemplateType) row[0], null);
            activity.setContentView(view);
            // Nothing is added until the load completes on the looper.
            assertEquals("nothing before the ad loads", 0, view.getChildCount());
            shadowOf(getMainLooper()).idle();
            assertEquals(row[0].toString(), 1, view.getChildCount());
            // assertSame on Class objects demands the exact class, not a subclass.
            assertSame(row[0].toString(), row[1], view.getChildAt(0).getClass());
            // A positive height shows that the template was laid out, not merely added.
            assertTrue(row[0].toString(), view.getChildAt(0).getHeight() > 0);
        }
    }

    @Test
    public void demoExtrasShowTwoLabelledVariants() throws Exception {
        // In demo mode the container alternates label and banner: children 0 and 2 are labels, 1
        // and 3 the banners.
        ViewGroup circles = (ViewGroup) load(AdTemplateType.FB_BIG_CIRCLE,
                "{\"demo\": true, \"stock_image\": true, \"stock_resource\": 0}").getChildAt(0);
        assertEquals("Option 1: normal icon", ((TextView) circles.getChildAt(0)).getText().toString());
        assertEquals("Option 2: icon with ad preview", ((TextView) circles.getChildAt(2)).getText().toString());
        // The first banner carries the stock title, the second the loaded ad's title.
        assertEquals("Pick of the Day", compactTitle(circles.getChildAt(1)).getText().toString());
        assertEquals(TITLE, compactTitle(circles.getChildAt(3)).getText().toString());

        ViewGroup bars = (ViewGroup) load(AdTemplateType.FB_MENU_BAR, "{\"demo\": true}").getChildAt(0);
        // Menu bars follow the same label, banner, label, banner order.
        assertEquals(4, bars.getChildCount());
        BannerTemplateView first = (BannerTemplateView) bars.getChildAt(1);
        BannerTemplateView second = (BannerTemplateView) bars.getChildAt(3);
        assertEquals(Color.WHITE, color(first));
        // The exact-class check fails for any ImageView subclass in that slot.
        assertTrue("background image", first.getChildAt(0).getClass() == ImageView.class);
        assertEquals(Color.parseColor("#21a7b2"), color(second));
        // The second variant has its own background color and only two children, without the
        // background image.
        assertEquals("no background image", 2, second.getChildCount());
    }

    private static TextView compactTitle(View compactBanner) {
        // The title is the first child of the banner's second child; child 0 is the icon, sized by
        // icon_width and icon_height.
        return (TextView) ((ViewGroup) ((ViewGroup) compactBanner).getChildAt(1)).getChildAt(0);
    }

    @Test
    public void jsonExtrasOverrideTheDefaultsOnlyWhenPresent() throws Exception {
        CompactBannerView circle = (CompactBannerView) load(AdTemplateType.FB_BIG_CIRCLE, null).getChildAt(0);
        // Defaults: no background, a white title and an icon 75 pixels wide.
        assertNull(circle.getBackground());
        assertEquals(Color.WHITE, compactTitle(circle).getCurrentTextColor());
        assertEquals(75, circle.getChildAt(0).getLayoutParams().width);
        // Each key present replaces only its own default; icon sizes reach the layout params
        // unconverted, 50 stays 50.
        circle = (CompactBannerView) load(AdTemplateType.FB_BIG_CIRCLE, "{\"title_color\": \"#112233\","
                + " \"background_color\": \"#445566\", \"icon_width\": 50, \"icon_height\": 40}").getChildAt(0);
        assertEquals(Color.parseColor("#112233"), compactTitle(circle).getCurrentTextColor());
        assertEquals(Color.parseColor("#445566"), color(circle));
        assertEquals(50, circle.getChildAt(0).getLayoutParams().width);
        assertEquals(40, circle.getChildAt(0).getLayoutParams().height);

        BannerTemplateView bar = (BannerTemplateView) load(AdTemplateType.FB_MENU_BAR,
                "{\"title_color\": \"#112233\", \"stock_image\": true, \"icon_width\": 20}").getChildAt(0);
        // stock_image leaves only the icon and the title column.
        assertEquals("stock image hides the background image", 2, bar.getChildCount());
        assertEquals(20, bar.getChildAt(0).getLayoutParams().width);
        TextView barTitle = (TextView) ((ViewGroup) bar.getChildAt(1)).getChildAt(0);
        assertEquals("Pick of the Day", barTitle.getText().toString());
        assertEquals(Color.parseColor("#112233"), barTitle.getCurrentTextColor());
        // With a 20-pixel icon, the title column must start at left 40, beside the icon.
        assertEquals("title beside the icon", 40, bar.getChildAt(1).getLeft());

        CardTemplateView card = (CardTemplateView) load(AdTemplateType.FB_HALF_FRAME, null).getChildAt(0);
        // Half-frame card defaults: child 1, the bar, has a set color and child 3, the subtitle,
        // is white.
        assertEquals(Color.parseColor("#47aab1"), color(card.getChildAt(1)));
        assertEquals(Color.WHITE, ((TextView) card.getChildAt(3)).getCurrentTextColor());
        // Each key reaches its own child: 0 the image, 1 the bar, 2 the title, 3 the subtitle.
        card = (CardTemplateView) load(AdTemplateType.FB_HALF_FRAME, "{\"content_color\": \"#445566\","
                + " \"image_height\": 90, \"title_color\": \"#112233\", \"subtitle_color\": \"#778899\"}").getChildAt(0);
        assertEquals(Color.parseColor("#445566"), color(card.getChildAt(1)));
        assertEquals(90, card.getChildAt(0).getLayoutParams().height);
        assertEquals(Color.parseColor("#112233"), ((TextView) card.getChildAt(2)).getCurrentTextColor());
        assertEquals(Color.parseColor("#778899"), ((TextView) card.getChildAt(3)).getCurrentTextColor());
    }

    /**
     * getX and getY add translation to the layout position, so a part moved by both a margin and a
     * translation would show twice its offset. The expected values assume one pixel per dp on the
     * test display.
     */
    @Test
    public void partsPlacedByMarginOrTranslationAreOffsetOnce() throws Exception {
        NativeBottomView bottom = (NativeBottomView) load(AdTemplateType.WECHAT_350, null).getChildAt(0);
        assertEquals("media right under the 50dp header", 50f, bottom.getChildAt(1).getY(), 0);

        CardTemplateView card = (CardTemplateView) load(AdTemplateType.FB_HALF_FRAME, null).getChildAt(0);
        View title = card.getChildAt(2);
        View subtitle = card.getChildAt(3);
        assertEquals("title 80dp in, past the icon", 80f, title.getX(), 0);
        assertEquals("title at the top of the bar", card.getChildAt(1).getY(), title.getY(), 0);
        // The subtitle's bottom must meet the card's bottom.
        assertEquals("subtitle in the bar's lower half", card.getHeight(), subtitle.getY() + subtitle.getHeight(), 0);
    }

    @Test
    public void deviceHashIsATestDeviceBeforeTheLoad() throws Exception {
        // Neither attached nor idled, so the constructor itself must register the device hash.
        new AdTemplateView(activity, "placement", AdTemplateType.HEIGHT_100, new JSONObject("{\"device_hash\": \"hash-1\"}"));
        assertTrue(com.facebook.ads.AdSettings.isTestDevice("hash-1"));
    }

    @Test
    public void errorClickAndImpressionReachTheListenersSet() throws Exception {
        Recorder recorder = new Recorder();
        // An empty placement id makes the load fail with a "No placement id" error, and no
        // template is added.
        AdTemplateView failing = new AdTemplateView(activity, "", AdTemplateType.WECHAT_80, null);
        // Set after construction but before the looper runs, and the listener still receives the
        // result.
        failing.setAdListener(recorder);
        shadowOf(getMainLooper()).idle();
        assertEquals("[error: No placement id]", recorder.calls.toString());
        assertEquals(0, failing.getChildCount());

        recorder.calls.clear();
        AdTemplateView view = new AdTemplateView(activity, "placement", AdTemplateType.WECHAT_80, null);
        view.setAdListener(recorder);
        view.setImpressionListener(recorder);
        activity.setContentView(view);
        shadowOf(getMainLooper()).idle();
        view.getChildAt(0).performClick();
        // The impression arrives before loaded, and the click on the template comes last.
        assertEquals("[impression, loaded, clicked]", recorder.calls.toString());
    }

    @Test
    public void clickOnEitherBannerOpensTheAdDialog() throws Exception {
        for (AdTemplateType type : new AdTemplateType[] {AdTemplateType.FB_MENU_BAR, AdTemplateType.FB_BIG_CIRCLE}) {
            // Clears the previous iteration's dialog so getLatestDialog returns this click's.
            ShadowDialog.reset();
            load(type, null).getChildAt(0).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(type.toString(), dialog);
            assertTrue(dialog.isShowing());
            // The dialog's content is the first child inside android.R.id.custom, and the first
            // child of that content shows the ad title.
            ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
            assertEquals(TITLE, ((TextView) root.getChildAt(0)).getText().toString());
        }
    }

    @Test
    public void bannerStyleChoosesItsPartsAndCardHeight() throws Exception {
        // {type, parts above the card, card height in dp, card with description}
        Object[][] styles = {{AdTemplateType.HEIGHT_100, 0, 100, false}, {AdTemplateType.HEIGHT_120, 0, 120, true},
                {AdTemplateType.HEIGHT_300, 1, 120, true}, {AdTemplateType.HEIGHT_400, 2, 110, false}};
        for (Object[] style : styles) {
            NativeBannerView banner = (NativeBannerView) load((AdTemplateType) style[0], null).getChildAt(0);
            // container is a field of NativeBannerView read directly; its first child holds the
            // parts above the card, then the card.
            LinearLayout content = (LinearLayout) banner.container.getChildAt(0);
            // Counts the parts above the card plus the card itself.
            assertEquals(style[0].toString(), (int) style[1] + 1, content.getChildCount());
            NativeAdCardView card = (NativeAdCardView) content.getChildAt((int) style[1]);
            // A dp height is compared with pixels, again one pixel per dp.
            assertEquals(style[0].toString(), style[2], card.getHeight());
            LinearLayout column = (LinearLayout) card.getChildAt(0);
            // The card's column holds the title and description, or the title alone.
            assertEquals(style[0].toString(), (boolean) style[3] ? 2 : 1, column.getChildCount());
        }
    }

    /**
     * Native graphics measure text with real font metrics, which decide whether the title fits.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardDropsItsIconWhenTooLittleOfTheTitleFits() {
        NativeAd ad = new NativeAd(activity, "placement");
        ad.loadAd();
        shadowOf(getMainLooper()).idle();
        NativeAdViewAttributes style = new NativeAdViewAttributes();

        NativeAdCardView wide = new NativeAdCardView(activity, ad, style, false, 100);
        wide.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // At 600 pixels the title fits, so the icon stays in the first child of the card's column.
        assertSame(wide.getIconView().getParent(), ((ViewGroup) wide.getChildAt(0)).getChildAt(0));

        NativeAdCardView narrow = new NativeAdCardView(activity, ad, style, false, 100);
        narrow.measure(View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // At 150 pixels too little of the title fits, so the icon is removed and has no parent.
        assertNull(narrow.getIconView().getParent());
    }
}
