/*
 * Click handler for the IP dialog's save control: it stores the field's text under "tvip" through
 * Settings.setPref, then closes the dialog.
 */
package selmebex.remotecontrol.tv;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class IpSaveListener implements View.OnClickListener {
	final Settings settings;
	final EditText ipField;
	final Dialog dialog;

	IpSaveListener(Settings settings,EditText ipField, Dialog dialog) {
		this.settings = settings;
		this.ipField = ipField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The text is stored exactly as typed, with no format check.
		settings.setPref("tvip", ipField.getText().toString());
		dialog.dismiss();
	}
}
