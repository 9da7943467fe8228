/*
 * Shows an AdDialogView built from the compact banner's context, native ad and ad style each time
 * that banner is clicked.
 */
package com.facebook.ads.template;

import android.view.View;

class CompactBannerClickListener implements View.OnClickListener {
    final CompactBannerView bannerView;

    CompactBannerClickListener(CompactBannerView compactBannerView) {
        this.bannerView = compactBannerView;
    }

    @Override
    public void onClick(View view) {
        new AdDialogView(this.bannerView.context, this.bannerView.nativeAd, this.bannerView.adStyle).showDialog();
    }
}
