package selmebex.remotecontrol.tv;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only onAdLoaded acts, calling show on the activity's fbInterstitialAd. Every other callback is
 * empty.
 */
class RemoteAdListener implements InterstitialAdListener {
	final RemoteActivity activity;

	RemoteAdListener(RemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Ad ad, AdError error) {

	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {

	}

	@Override
	public void onAdLoaded(Ad ad) {
		activity.fbInterstitialAd.show();
	}

	@Override
	public void onAdClicked(Ad ad) {

	}
}
