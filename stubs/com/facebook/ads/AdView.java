// Stand-in for Audience Network (an ad service, not rebuilt): a banner, shown as a plain grey
// strip 50dp high. A click on it is reported as a click on the ad.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Invalidated until an ad has loaded.
 */
public class AdView extends View implements Ad {
    private final String placementId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean invalidated = true;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.DKGRAY);
        setMinimumHeight(Math.round(50 * context.getResources().getDisplayMetrics().density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked(AdView.this);
            }
        });
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public void loadAd() {
        // No request is sent here: the answer is posted to the main looper and arrives when that
        // looper runs, while Audience Network fetches the ad from its servers.
        Network.answerLoad(handler, this, listener, new Runnable() {
            @Override
            public void run() {
                invalidated = false;
            }
        });
    }

    public void destroy() {
        invalidated = true;
        handler.removeCallbacksAndMessages(null);
    }
}
