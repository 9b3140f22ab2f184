/*
 * Wraps one Facebook Audience Network rewarded video as a single-use ads unit of type Video. The
 * constructor builds the RewardedVideoAd and a listener that keeps loading, loaded, showing and
 * rewarded up to date and reports to AdsFacebookController. load requests an ad unless one is
 * pending or already loaded, and show plays it and records the position. The close report carries
 * rewarded, which only the completion callback sets. An error during playback is reported as a
 * close, not a load error. Once destroyed is set by an error, a close or onHidden, the unit
 * refuses further loads and shows.
 */
package com.ralvemex.lib.ads.facebook;

import android.content.Context;
import android.util.Log;

import com.ralvemex.lib.ads.AdsBaseUnit;
import com.ralvemex.lib.ads.AdsGroupController;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class AdsFacebookVideoUnit  extends AdsBaseUnit {
    private RewardedVideoAd rewardedVideoAd = null;

    AdsFacebookVideoUnit(Context context, String placementId) {
        tag = "AdsFacebookVideoUnit";
        adsType = AdsGroupController.AdsType.Video;

        this.placementId = placementId;

        rewardedVideoAd = new RewardedVideoAd(context, this.placementId);

        rewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.i(tag, ad.getPlacementId() + " Click");
                AdsFacebookController.onAdsClicked(position);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.i(tag, ad.getPlacementId() + " Ready");

                loading = false;
                loaded = true;

                AdsFacebookController.onAdsReady(ad.getPlacementId());
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i(tag, ad.getPlacementId() + " Error:" + adError.getErrorMessage());

                // Errors that arrive after the unit has ended are only logged, so no second close
                // or load failure is reported.
                if (destroyed) {
                    Log.i(tag, ad.getPlacementId() + " Broken Error:" + adError.getErrorMessage());
                    return;
                }

                loading = false;
                loaded = false;
                destroyed = true;

                // A failure during playback becomes a close that carries whatever reward was
                // earned so far. Any other error is a load failure, with no-fill and too-frequent
                // loads flagged as noFill.
                if (showing) {
                    Log.i(tag, ad.getPlacementId() + " Show Fail");

                    showing = false;
                    AdsFacebookController.onAdsClosed(position, rewarded, adsType);
                }
                else {
                    boolean noFill = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE
                        || adError.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE;
                    AdsFacebookController.onAdsLoadError(ad.getPlacementId(), noFill);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i(tag, ad.getPlacementId() + " Useful show");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.i(tag, placementId + " Close");

                // Skips the report when onHidden or an error has already ended the showing.
                if (destroyed) {
                    return;
                }

                loaded = false;
                destroyed = true;

                showing = false;
                // rewarded is true only if onRewardedVideoCompleted fired after this show call,
                // because show resets it.
                AdsFacebookController.onAdsClosed(position, rewarded, adsType);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.i(tag, placementId + " Completed");
                // Only recorded here; the reward reaches the controller with the close report.
                rewarded = true;
            }
        });
    }

    public void show(int position) {
        // The SDK's state overrides the cached flag; an unloaded or ended unit is answered at once
        // as an unrewarded close.
        loaded = rewardedVideoAd.isAdLoaded();
        if (!loaded || destroyed) {
            AdsFacebookController.onAdsClosed(position, false, adsType);
            return;
        }

        this.position = position;

        this.loaded = false;
        // Each showing starts unrewarded.
        this.rewarded = false;
        this.showing = true;

        rewardedVideoAd.show();
    }

    @Override
    public void onHidden() {
        // Ends a showing that is hidden before the close callback. It reports the reward earned so
        // far, and destroyed makes the later close callback a no-op.
        if (!showing || destroyed) {
            return;
        }

        loaded = false;
        destroyed = true;

        showing = false;
        AdsFacebookController.onAdsClosed(position, rewarded, adsType);
    }

    @Override
    public void release() {
        // Only frees the SDK object; flags and pending reports are untouched.
        rewardedVideoAd.destroy();
    }

    public void load() {
        // Already in loading
        if (loading) {
            return;
        }

        // Error
        if (destroyed) {
            AdsFacebookController.onAdsLoadError(placementId, false);
            return;
        }

        // Re-reading the SDK state lets a repeated load report ready without a new request.
        loaded = rewardedVideoAd.isAdLoaded();

        // Already loaded
        if (loaded) {
            AdsFacebookController.onAdsReady(placementId);
            return;
        }

        loading = true;
        Log.i(tag, placementId + " Load");

        rewardedVideoAd.loadAd();
    }

    public boolean isLoaded () {
        return loaded;
    }
}
