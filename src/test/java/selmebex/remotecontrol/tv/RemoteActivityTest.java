/*
 * Robolectric tests that open RemoteActivity as the app does, from Splash's start button, then
 * check its buttons, ad views, tap feedback, the settings button and back handling. Feedback
 * depends on the "sound" and "vibrate" strings in the "pref" preferences, which each test writes
 * before opening the remote. openRemote and prefs are shared with SettingsTest.
 */
package selmebex.remotecontrol.tv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.template.AdTemplateView;
import com.facebook.ads.template.CompactBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    /**
     * Every remote button; each must be a Button and give the same tap feedback.
     */
    static final int[] BUTTONS = {R.id.btnPower, R.id.btnTv, R.id.btn123, R.id.btn3d, R.id.btnHome, R.id.btnBack,
            R.id.btnExit, R.id.btnvolumeadd, R.id.btnvolumedown, R.id.btnchup, R.id.btnchdown, R.id.btnStar,
            R.id.btnPlug, R.id.btnSettings};

    static SharedPreferences prefs() {
        // This is the "pref" file whose keys these tests and SettingsTest write and read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    /** Opens RemoteActivity the way the app does: Splash's start button. */
    static RemoteActivity openRemote() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btnStart).performClick();
        // RemoteActivity is built from the intent Splash started, so it gets what that intent
        // carries.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(RemoteActivity.class, intent).setup().get();
    }

    /** Collects the media players that the code creates, each ready to play. */
    private static List<ShadowMediaPlayer> recordPlayers() {
        List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        // Every source reports 30 ms of media and no preparation delay, so a new player can start
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30, 0));
        // Set after openRemote, so only the players that clicks create are collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return players;
    }

    @Test
    public void remoteOpensWithItsButtonsBannerAndGiftTemplate() {
        RemoteActivity remote = openRemote();
        for (int id : BUTTONS) {
            assertTrue(remote.findViewById(id) instanceof Button);
        }
        ViewGroup adLayout = remote.findViewById(R.id.adlayout);
        assertEquals("Banner ad", ((TextView) adLayout.getChildAt(0)).getText().toString());
        assertNotNull(remote.fbInterstitialAd);

        ViewGroup container = remote.findViewById(R.id.ad_container);
        AdTemplateView template = (AdTemplateView) container.getChildAt(0);
        CompactBannerView banner = (CompactBannerView) template.getChildAt(0);
        // The gift drawable is the background of the banner's child 0, the icon.
        assertEquals(R.drawable.gift, shadowOf(banner.getChildAt(0).getBackground()).getCreatedFromResId());
        TextView title = (TextView) ((ViewGroup) banner.getChildAt(1)).getChildAt(0);
        assertEquals("Pick of the Day", title.getText().toString());
    }

    @Test
    public void everyButtonPlaysTheTapAndVibratesWhenBothAreOn() {
        // Both values must be exactly "yes" for their feedback.
        prefs().edit().putString("sound", "yes").putString("vibrate", "yes").commit();
        RemoteActivity remote = openRemote();
        List<ShadowMediaPlayer> players = recordPlayers();
        Vibrator vibrator = (Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE);
        for (int i = 0; i < BUTTONS.length; i++) {
            remote.findViewById(BUTTONS[i]).performClick();
            // Each click creates one new player rather than reusing one.
            assertEquals(i + 1, players.size());
            assertEquals(R.raw.tap, players.get(i).getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(i).getState());
            assertTrue(shadowOf(vibrator).isVibrating());
            // Each tap vibrates for 40 ms.
            assertEquals(40, shadowOf(vibrator).getMilliseconds());
            // Forty ms of looper time passes the 30 ms track, after which the player must have
            // been released.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
            assertEquals("released once played", ShadowMediaPlayer.State.END, players.get(i).getState());
        }
    }

    @Test
    public void eachFeedbackNeedsItsOwnYes() {
        // Missing prefs, then "no", then one of the two: only a "yes" gives its feedback.
        String[][] cases = {{null, null}, {"no", "no"}, {"yes", "no"}, {"no", "yes"}};
        for (String[] c : cases) {
            // Putting a null string removes the key, so the first case has neither pref.
            prefs().edit().clear().putString("sound", c[0]).putString("vibrate", c[1]).commit();
            RemoteActivity remote = openRemote();
            List<ShadowMediaPlayer> players = recordPlayers();
            Vibrator vibrator = (Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE);
            remote.findViewById(R.id.btnPower).performClick();
            // Only "yes" plays the tap sound; "no" or a missing key gives no player.
            assertEquals("yes".equals(c[0]) ? 1 : 0, players.size());
            assertEquals("yes".equals(c[1]), shadowOf(vibrator).isVibrating());
            // Lets a started player finish before the next case.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
        }
    }

    @Test
    public void settingsButtonOpensSettings() {
        RemoteActivity remote = openRemote();
        remote.findViewById(R.id.btnSettings).performClick();
        // Only the target class is compared, not extras.
        assertEquals(Settings.class.getName(), shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFinishesTheRemoteWhenNoInterstitialIsReady() {
        RemoteActivity remote = openRemote();
        assertFalse(remote.isFinishing());
        // With no interstitial loaded, back finishes the activity at once.
        remote.onBackPressed();
        assertTrue(remote.isFinishing());
    }
}
