/*
 * Closes the connection mode dialog; the mode was already stored by the radio listeners at the
 * moment each button was checked.
 */
package selmebex.remotecontrol.tv;

import android.app.Dialog;
import android.view.View;

class ModeOkListener implements View.OnClickListener {
	final Settings settings;
	final Dialog dialog;

	ModeOkListener(Settings settings, Dialog dialog) {
		this.settings = settings;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
