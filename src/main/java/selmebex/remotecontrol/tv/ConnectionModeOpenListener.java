/*
 * Click handler that asks its Settings screen to open the connection mode dialog, which builds and
 * shows it.
 */
package selmebex.remotecontrol.tv;

import android.view.View;

class ConnectionModeOpenListener implements View.OnClickListener {
	final Settings settings;

	ConnectionModeOpenListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.showConnectionModeDialog();
	}
}
