/*
 * Keeps the connection mode choice exclusive when the IR blaster button is checked: it writes
 * "yes" to "irblaster" and "no" to "irport" and "wifi", then unchecks the other two radio buttons.
 */
package selmebex.remotecontrol.tv;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class IrBlasterCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Settings settings;
	final RadioButton port;
	final RadioButton wifi;

	IrBlasterCheckListener(Settings settings, RadioButton port, RadioButton wifi) {
		this.settings = settings;
		this.port = port;
		this.wifi = wifi;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecks are ignored, so the setChecked(false) calls that sibling listeners make do not
		// overwrite the stored mode.
		if (isChecked) {
			settings.setPref("irport", "no");
			settings.setPref("irblaster", "yes");
			settings.setPref("wifi", "no");
			port.setChecked(false);
			wifi.setChecked(false);
		}
	}
}
