// Stand-in for Audience Network (an ad service, not rebuilt): the network's answer to a load.
package com.facebook.ads;

import android.os.Handler;

final class Network {
    /**
     * Answers later on the handler: a non-empty placement id is filled, an empty one gets no fill
     * (1001).
     */
    static void answerLoad(Handler handler, final Ad ad, final AdListener listener, final Runnable onFilled) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String placementId = ad.getPlacementId();
                if (placementId == null || placementId.isEmpty()) {
                    listener.onError(ad, AdError.NO_FILL);
                    return;
                }
                onFilled.run();
                listener.onAdLoaded(ad);
            }
        });
    }
}
