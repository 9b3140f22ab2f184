// Stand-in for Audience Network (an ad service, not rebuilt): an interstitial.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void showScreen() {
        // The user never closes the ad here: dismissal follows display on its own, unlike a real
        // interstitial.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(InterstitialAd.this);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
