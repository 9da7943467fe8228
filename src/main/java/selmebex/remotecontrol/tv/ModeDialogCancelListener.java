/*
 * Closes the connection mode dialog; the radio listeners already saved each choice as it was
 * checked, so cancelling does not undo it.
 */
package selmebex.remotecontrol.tv;

import android.app.Dialog;
import android.view.View;

class ModeDialogCancelListener implements View.OnClickListener {
	final Settings settings;
	final Dialog dialog;

	ModeDialogCancelListener(Settings settings, Dialog dialog) {
		this.settings = settings;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
