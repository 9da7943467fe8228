/*
 * Builds Splash under Robolectric and checks its start button and ad text. It then clicks the
 * more-apps link, the first pick link and the start button, checking the intent each one starts:
 * store links for the first two and RemoteActivity for the last.
 */
package selmebex.remotecontrol.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashShowsItsAdAndItsLinksAndStartOpenTheirScreens() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(splash.findViewById(R.id.btnStart) instanceof Button);
        // NativeExpressAdView's loadAd sets this text, so the check holds only once setup has
        // loaded the ad.
        assertEquals("Native express ad", ((TextView) splash.findViewById(R.id.adView)).getText().toString());

        splash.findViewById(R.id.lymoreapps).performClick();
        // getNextStartedActivity removes the oldest started intent, so reading it after each click
        // keeps every click paired with its own intent.
        Intent moreApps = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals("market://details?id=com.example.applock", moreApps.getDataString());

        splash.findViewById(R.id.lypick1).performClick();
        Intent pick = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pick.getAction());
        assertEquals("market://details?id=com.example.hdvideoplayer", pick.getDataString());

        splash.findViewById(R.id.btnStart).performClick();
        assertEquals(RemoteActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
