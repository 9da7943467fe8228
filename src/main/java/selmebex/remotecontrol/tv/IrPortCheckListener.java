/*
 * Keeps the connection mode choice exclusive when the IR port button is checked: it writes "yes"
 * to "irport" and "no" to "irblaster" and "wifi", then unchecks the other two radio buttons.
 */
package selmebex.remotecontrol.tv;

import android.widget.CompoundButton;
import android.widget.RadioButton;

class IrPortCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Settings settings;
	final RadioButton blaster;
	final RadioButton wifi;

	IrPortCheckListener(Settings settings, RadioButton blaster, RadioButton wifi) {
		this.settings = settings;
		this.blaster = blaster;
		this.wifi = wifi;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecks are ignored, so the setChecked(false) calls that sibling listeners make do not
		// overwrite the stored mode.
		if (isChecked) {
			settings.setPref("irport", "yes");
			settings.setPref("irblaster", "no");
			settings.setPref("wifi", "no");
			blaster.setChecked(false);
			wifi.setChecked(false);
		} 
	}
}
