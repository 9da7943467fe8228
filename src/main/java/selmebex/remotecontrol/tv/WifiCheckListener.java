/*
 * Keeps the connection mode choice exclusive when the Wi-Fi button is checked: it writes "yes" to
 * "wifi" and "no" to "irport" and "irblaster", then unchecks the other two radio buttons.
 */
package selmebex.remotecontrol.tv;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class WifiCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Settings settings;
	final RadioButton blaster;
	final RadioButton port;

	WifiCheckListener(Settings settings, RadioButton blaster, RadioButton port) {
		this.settings = settings;
		this.blaster = blaster;
		this.port = port;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecks are ignored, so the setChecked(false) calls that sibling listeners make do not
		// overwrite the stored mode.
		if (isChecked) {
			settings.setPref("irport", "no");
			settings.setPref("irblaster", "no");
			settings.setPref("wifi", "yes");
			blaster.setChecked(false);
			port.setChecked(false);
		} 
	}
}
