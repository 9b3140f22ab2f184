// Stand-in for Audience Network (an ad service, not rebuilt): a rewarded video.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(placementId);
    }

    @Override
    void showScreen() {
        // Completion is always posted here, so every video that is shown counts as watched,
        // whatever the user would do.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(RewardedVideoAd.this);
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoCompleted();
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoClosed();
            }
        });
    }
}
