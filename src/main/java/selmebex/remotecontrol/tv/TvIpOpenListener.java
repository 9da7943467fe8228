/*
 * Click handler that opens the TV IP dialog on its Settings screen.
 */
package selmebex.remotecontrol.tv;

import android.view.View;

class TvIpOpenListener implements View.OnClickListener {
	final Settings settings;

	TvIpOpenListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.showIpDialog();
	}
}
