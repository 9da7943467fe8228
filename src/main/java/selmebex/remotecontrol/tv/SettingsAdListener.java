package selmebex.remotecontrol.tv;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Only onAdLoaded acts, calling show on the screen's fbInterstitialAd. Every other callback is left
 * empty.
 */
class SettingsAdListener implements InterstitialAdListener {
    final Settings settings;

    SettingsAdListener(Settings settings) {
        this.settings = settings;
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
        settings.fbInterstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
