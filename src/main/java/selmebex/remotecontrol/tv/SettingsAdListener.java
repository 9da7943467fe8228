package selmebex.remotecontrol.tv;

import com.facebook.ads.a_2;
import com.facebook.ads.u;

/**
 * Only c acts, calling b on the screen's fbInterstitialAd. Every other callback is left empty.
 */
class SettingsAdListener implements u {
    final Settings settings;

    SettingsAdListener(Settings settings) {
        this.settings = settings;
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
        settings.fbInterstitialAd.b();
    }

    @Override
    public void d(a_2 ad) {

    }
}
