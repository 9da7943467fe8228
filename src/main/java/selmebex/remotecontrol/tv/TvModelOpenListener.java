/*
 * Click handler that opens the TV model dialog and then shows the interstitial on top of it, if
 * the interstitial has loaded.
 */
package selmebex.remotecontrol.tv;

import android.view.View;

class TvModelOpenListener implements View.OnClickListener {
	final Settings settings;

	TvModelOpenListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		settings.showModelDialog();
		settings.showInterstitialAd();
	}
}
