/*
 * Saves the vibration checkbox as "yes" or "no" under "vibrate", which RemoteActivity.playFeedback
 * checks before each 40 ms buzz. It then reads the value back and writes it to the error log.
 */
package selmebex.remotecontrol.tv;

import android.util.Log;
import android.widget.CompoundButton;

class VibrationToggleListener implements CompoundButton.OnCheckedChangeListener {
	final Settings settings;

	VibrationToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			settings.setPref("vibrate", "yes");
		} 
		else {
			settings.setPref("vibrate", "no");
		}
		String vibrate=settings.getPref("vibrate");
		Log.e("", vibrate+"");
	}
}
