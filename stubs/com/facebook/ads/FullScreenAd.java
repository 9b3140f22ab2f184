// Stand-in for Audience Network (an ad service, not rebuilt): what the interstitial and the
// rewarded video share.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers on the main looper. destroy() drops the ad and any answer still to come.
 */
abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    L listener;

    FullScreenAd(String placementId) {
        this.placementId = placementId;
    }

    /** Posts the events of the ad's screen, from its opening to its close. */
    abstract void showScreen();

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        Network.answerLoad(handler, this, listener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        });
    }

    public void show() {
        // Unlike Audience Network, no ad activity opens here: the screen's events are only posted,
        // and nothing checks that an ad has loaded.
        loaded = false;
        showScreen();
    }

    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    void post(Runnable event) {
        handler.post(event);
    }
}
