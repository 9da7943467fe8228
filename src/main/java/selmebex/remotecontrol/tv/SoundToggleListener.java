/*
 * Saves the sound checkbox as "yes" or "no" under "sound", which RemoteActivity.playFeedback reads
 * on each tap. It then reads the value back and writes it to the error log.
 */
package selmebex.remotecontrol.tv;

import android.util.Log;
import android.widget.CompoundButton;

class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {
	final Settings settings;

	SoundToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			settings.setPref("sound", "yes");
		} 
		else {
			settings.setPref("sound", "no");
		}
		String sound=settings.getPref("sound");
		Log.e("", sound+"");
	}
}
