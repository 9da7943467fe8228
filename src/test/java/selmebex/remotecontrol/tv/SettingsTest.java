/*
 * Robolectric tests for the Settings activity, opened as in the app through the remote's settings
 * button. They cover the two check boxes, the mode, TV IP and TV model dialogs, and back handling.
 * Each dialog is opened by clicking its label and fetched with ShadowDialog.getLatestDialog. Every
 * choice is checked against the "pref" preferences shared with RemoteActivityTest. A mode is
 * stored as one key per mode holding "yes" or "no", not as a single value.
 */
package selmebex.remotecontrol.tv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selmebex.remotecontrol.tv.RemoteActivityTest.openRemote;
import static selmebex.remotecontrol.tv.RemoteActivityTest.prefs;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Mode keys and their radio buttons share indexes.
     */
    private static final String[] MODES = {"irport", "irblaster", "wifi"};
    private static final int[] MODE_BUTTONS = {R.id.rdoIRPort, R.id.rdoIRBlaster, R.id.rdoWifi};

    /** Opens Settings the way the app does: the remote's settings button. */
    private static Settings openSettings() {
        RemoteActivity remote = openRemote();
        remote.findViewById(R.id.btnSettings).performClick();
        // Settings is built from the intent the remote started, so it gets what that intent
        // carries.
        return Robolectric.buildActivity(Settings.class, shadowOf(remote).getNextStartedActivity()).setup().get();
    }

    private static Dialog open(Settings settings, int textId) {
        settings.findViewById(textId).performClick();
        // Runs pending main-thread work before the latest dialog is read.
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static ListView list(Dialog dialog) {
        return dialog.findViewById(R.id.listModel);
    }

    private static RadioButton rowButton(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.rdoBtn);
    }

    @Test
    public void boxesAreRestoredAndTogglingStoresYesOrNo() {
        // Only vibrate is stored; the missing sound key leaves its box unchecked.
        prefs().edit().putString("vibrate", "yes").commit();
        Settings settings = openSettings();
        CheckBox vibration = settings.findViewById(R.id.chkVibration);
        CheckBox sound = settings.findViewById(R.id.chkSound);
        assertTrue(vibration.isChecked());
        assertFalse(sound.isChecked());

        // Each click flips its box and stores "yes" or "no" at once, with no save step.
        sound.performClick();
        vibration.performClick();
        assertEquals("yes", prefs().getString("sound", null));
        assertEquals("no", prefs().getString("vibrate", null));
    }

    @Test
    public void checkingAModeMakesItTheOnlyYesAndOkAndCancelClose() {
        prefs().edit().putString("irport", "yes").commit();
        Settings settings = openSettings();
        Dialog dialog = open(settings, R.id.txtMode);
        assertTrue(((RadioButton) dialog.findViewById(R.id.rdoIRPort)).isChecked());

        // The order 2, 1, 0, 2 moves the check both ways and returns to a mode already picked.
        for (int checked : new int[] {2, 1, 0, 2}) {
            dialog.findViewById(MODE_BUTTONS[checked]).performClick();
            for (int i = 0; i < MODES.length; i++) {
                assertEquals(i == checked, ((RadioButton) dialog.findViewById(MODE_BUTTONS[i])).isChecked());
                // All three keys change on every click: the chosen mode "yes", the other two "no".
                assertEquals(i == checked ? "yes" : "no", prefs().getString(MODES[i], null));
            }
        }
        // OK only closes; the clicks have already stored the mode.
        dialog.findViewById(R.id.txtOk).performClick();
        assertFalse(dialog.isShowing());

        // Reopening checks the mode stored last, wifi.
        Dialog again = open(settings, R.id.txtMode);
        assertTrue(((RadioButton) again.findViewById(R.id.rdoWifi)).isChecked());
        again.findViewById(R.id.txtCancel).performClick();
        assertFalse(again.isShowing());
    }

    @Test
    public void theStoredModeOfEachKindIsCheckedAndNoneWhenNothingIsStored() {
        // Stored index -1 is the case with no mode stored.
        for (int stored = -1; stored < MODES.length; stored++) {
            // Cleared before each case so no earlier mode stays behind.
            prefs().edit().clear().commit();
            if (stored >= 0) {
                prefs().edit().putString(MODES[stored], "yes").commit();
            }
            Dialog dialog = open(openSettings(), R.id.txtMode);
            for (int i = 0; i < MODES.length; i++) {
                assertEquals(i == stored, ((RadioButton) dialog.findViewById(MODE_BUTTONS[i])).isChecked());
            }
        }
    }

    @Test
    public void ipDialogSavesTheTextAsTypedAndCancelStoresNothing() {
        prefs().edit().putString("tvip", "127.0.0.1").commit();
        Settings settings = openSettings();
        Dialog dialog = open(settings, R.id.txtTVIP);
        EditText ip = dialog.findViewById(R.id.editIp);
        assertEquals("127.0.0.1", ip.getText().toString());
        // An empty string is saved exactly as typed.
        ip.setText("");
        dialog.findViewById(R.id.txtOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", prefs().getString("tvip", null));

        Dialog cancelled = open(settings, R.id.txtTVIP);
        ((EditText) cancelled.findViewById(R.id.editIp)).setText("living room");
        // Cancel stores nothing, so the earlier empty value remains.
        cancelled.findViewById(R.id.txtCancel).performClick();
        assertFalse(cancelled.isShowing());
        assertEquals("", prefs().getString("tvip", null));
    }

    @Test
    public void ipDialogShowsZeroWhenNoIpIsStored() {
        Dialog dialog = open(openSettings(), R.id.txtTVIP);
        // With no "tvip" key the field shows "0".
        assertEquals("0", ((EditText) dialog.findViewById(R.id.editIp)).getText().toString());
    }

    @Test
    public void modelDialogChecksTheStoredModelAndStoresTheOneChecked() {
        // The list has one row per entry of the tvmodelvalues array, in the same order.
        String[] models = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.tvmodelvalues);
        prefs().edit().putString("tvname", models[1]).commit();
        Settings settings = openSettings();
        Dialog dialog = open(settings, R.id.txtTVModel);
        ListView list = list(dialog);
        assertEquals(models.length, list.getAdapter().getCount());
        assertTrue(rowButton(list, 1).isChecked());
        // Each row shows the model value at its own index.
        assertEquals(models[2], ((TextView) list.getChildAt(2).findViewById(R.id.txtTVName)).getText().toString());

        rowButton(list, 2).performClick();
        // Runs pending work so the rows show the new check.
        shadowOf(getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(i == 2, rowButton(list, i).isChecked());
        }
        // The model is stored on the click itself, with no OK.
        assertEquals(models[2], prefs().getString("tvname", null));

        dialog.dismiss();
        // The reopened dialog checks the row from the stored "tvname".
        assertTrue(rowButton(list(open(settings, R.id.txtTVModel)), 2).isChecked());
    }

    @Test
    public void backFinishesSettingsWhenNoInterstitialIsReady() {
        Settings settings = openSettings();
        // With no interstitial loaded, back finishes Settings at once.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
