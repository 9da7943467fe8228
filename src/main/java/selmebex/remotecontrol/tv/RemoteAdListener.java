package selmebex.remotecontrol.tv;

import com.facebook.ads.a_2;
import com.facebook.ads.u;

/**
 * Only c acts, calling b on the activity's fbInterstitialAd. Every other callback is empty.
 */
class RemoteAdListener implements u {
	final RemoteActivity activity;

	RemoteAdListener(RemoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(a_2 ad, com.facebook.ads.h error) {

	}

	@Override
	public void a(a_2 ad) {

	}

	@Override
	public void b(a_2 ad) {

	}

	@Override
	public void c(a_2 ad) {
		activity.fbInterstitialAd.b();
	}

	@Override
	public void d(a_2 ad) {

	}
}
