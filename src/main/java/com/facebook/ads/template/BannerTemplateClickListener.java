/*
 * Opens an AdDialogView built from the banner's context, native ad and ad style each time the
 * banner this listener was registered on is clicked.
 */
package com.facebook.ads.template;

import android.view.View;

class BannerTemplateClickListener implements View.OnClickListener {
    final BannerTemplateView bannerTemplateView;

    BannerTemplateClickListener(BannerTemplateView bannerTemplateView) {
        this.bannerTemplateView = bannerTemplateView;
    }

    @Override
    public void onClick(View view) {
        new AdDialogView(this.bannerTemplateView.context, this.bannerTemplateView.nativeAd, this.bannerTemplateView.adStyle).showDialog();
    }
}
