// Stand-in for Facebook Audience Network (not served by any registry here): an interstitial ad. A load
// reports success on the main thread; showing it displays nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class o implements a_2 {
    private u listener;

    public o(Context context, String placementId) {
    }

    public void a(u listener) {
        this.listener = listener;
    }

    /** Loads the interstitial. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.c(o.this);
                }
            }
        });
    }

    /** Shows the interstitial. */
    public void b() {
    }
}
