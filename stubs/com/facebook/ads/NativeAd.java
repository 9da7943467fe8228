// Stand-in for Facebook Audience Network (not served by any registry here): a native ad. No ad service
// is reached: a load reports on the main thread, with a plain sample ad, or an error when no placement
// id is given. Images are plain solid colours.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public class NativeAd implements Ad {

    /** An ad image, shown as one solid colour. */
    public static class Image {
        final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private final String placementId;
    private AdListener adListener;
    private ImpressionListener impressionListener;
    private boolean impressionLogged;
    private Image icon;
    private Image cover;
    private String title;
    private String subtitle;
    private String body;
    private String callToAction;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setImpressionListener(ImpressionListener listener) {
        this.impressionListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only a null or empty placement id fails here, while the real SDK also reports
                // network and no-fill errors.
                if (placementId == null || placementId.isEmpty()) {
                    if (adListener != null) {
                        adListener.onError(NativeAd.this, new AdError("No placement id"));
                    }
                    return;
                }
                icon = new Image(Color.rgb(66, 133, 244));
                cover = new Image(Color.rgb(52, 168, 83));
                title = "Smart Home Hub";
                subtitle = "Tools";
                body = "Control every screen in your home from one app.";
                callToAction = "Install Now";
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    /** Registers the whole view for clicks. */
    public void registerViewForInteraction(View view) {
        registerViewForInteraction(view, Collections.singletonList(view));
    }

    /**
     * A click on any of the clickable views reports a click; the impression is reported once, when the
     * registered view is first attached to a window.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        // A click only reports to the listener, while a click on the real ad also opens its
        // call-to-action target.
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null) {
                        adListener.onAdClicked(NativeAd.this);
                    }
                }
            });
        }
        // Counts the impression on attach alone, while the real SDK waits until the view is
        // visible on screen.
        if (view.isAttachedToWindow()) {
            logImpression();
        } else {
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    logImpression();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void logImpression() {
        if (!impressionLogged && impressionListener != null) {
            impressionLogged = true;
            impressionListener.onLoggingImpression(this);
        }
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        if (image != null) {
            // Sets the colour at once, while the real method fetches the image from its URL.
            view.setImageDrawable(new ColorDrawable(image.color));
        }
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdSubtitle() {
        return subtitle;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdCallToAction() {
        return callToAction;
    }
}
