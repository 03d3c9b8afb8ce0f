// Stand-in for the ad SDK's banner, which no registry here serves. There is no ad service here, so
// every load fails: the listener hears of it after loadAd has returned, as it would from the real
// service, and the app hides the banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The request is ignored and onAdLoaded never runs, unlike the real banner, which fetches
        // ads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(0);
                }
            }
        });
    }
}
