/*
 * Wraps one Facebook Audience Network interstitial as a single-use ads unit of type Page that
 * reports to AdsFacebookController. The constructor builds the InterstitialAd and its listener.
 * load starts a request unless one is pending or an ad is already loaded, and the listener updates
 * loading and loaded when it answers. show presents a loaded ad and records the position that
 * click and close reports carry. Once an error, a dismissal or onHidden sets destroyed, each later
 * load or show reports failure, so the caller has to build a new unit.
 */
package com.ralvemex.lib.ads.facebook;

import android.content.Context;
import android.util.Log;

import com.ralvemex.lib.ads.AdsBaseUnit;
import com.ralvemex.lib.ads.AdsGroupController;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AdsFacebookPageUnit extends AdsBaseUnit {
    private InterstitialAd interstitialAd = null;

    /**
     * The context is only passed on to the interstitial and is not stored.
     */
    AdsFacebookPageUnit(Context context, String placementId) {
        tag = "AdsFacebookPageUnit";
        adsType = AdsGroupController.AdsType.Page;

        this.placementId = placementId;

        interstitialAd = new InterstitialAd(context, placementId);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.i(tag, ad.getPlacementId() + " Click");
                // Reports the position given to the most recent show call.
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

                loading = false;
                loaded = false;
                // Any load error ends the unit's life, so a retry needs a new unit.
                destroyed = true;

                boolean noFill = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE
                    || adError.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE;
                AdsFacebookController.onAdsLoadError(ad.getPlacementId(), noFill);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.i(tag, "Close");

                // Skips the report when onHidden has already ended this showing, so the close is
                // reported once.
                if (destroyed) {
                    return;
                }

                loaded = false;
                destroyed = true;

                showing = false;
                // A dismissed interstitial is reported with true, while a failed show and onHidden
                // report false.
                AdsFacebookController.onAdsClosed(position,true, adsType);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.i(tag, ad.getPlacementId() + " Show");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i(tag, ad.getPlacementId() + " Useful show");
            }
        });
    }

    public void show(int position) {
        // The SDK's state overrides the cached flag, so an ad that is no longer loaded is answered
        // at once as a failed close.
        loaded = interstitialAd.isAdLoaded();
        if (!loaded || destroyed) {
            AdsFacebookController.onAdsClosed(position, false, adsType);
            return;
        }

        this.position = position;

        // The ad is consumed by showing, so isLoaded reports false from here on.
        this.loaded = false;
        this.rewarded = false;
        this.showing = true;

        interstitialAd.show();
    }

    @Override
    public void onHidden() {
        // Ends a showing that is hidden before the dismiss callback. It is reported as unrewarded,
        // and destroyed turns the later dismiss into a no-op.
        if (!showing || destroyed) {
            return;
        }

        loaded = false;
        destroyed = true;

        showing = false;
        AdsFacebookController.onAdsClosed(position, false, adsType);
    }

    @Override
    public void release() {
        // Only frees the SDK object; the unit's flags are left as they are.
        interstitialAd.destroy();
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

        // Re-reading the SDK state lets a repeated load report ready at once instead of requesting
        // again.
        loaded = interstitialAd.isAdLoaded();

        // Already loaded
        if (loaded) {
            AdsFacebookController.onAdsReady(placementId);
            return;
        }

        loading = true;
        Log.i(tag, placementId + " Load");

        interstitialAd.loadAd();
    }

    public boolean isLoaded () {
        return loaded;
    }

}
