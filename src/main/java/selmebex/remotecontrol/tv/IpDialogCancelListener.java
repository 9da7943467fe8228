/*
 * Click handler for the IP dialog's cancel control: it only closes the dialog, so the stored
 * "tvip" value stays as it was.
 */
package selmebex.remotecontrol.tv;

import android.app.Dialog;
import android.view.View;

class IpDialogCancelListener implements View.OnClickListener {
	final Settings settings;
	final Dialog dialog;

	IpDialogCancelListener(Settings settings, Dialog dialog) {
		this.settings = settings;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
