/*
 * Wraps one Facebook Audience Network banner view as an ads unit that reports its load, click and
 * close events to AdsFacebookController. load creates the AdView once and adds it to the shared
 * banner container from AdsGroupController. It then starts a request unless the view already holds
 * a valid ad, and the listener set in createView updates loading and loaded when the network
 * answers. show only marks the unit as showing and registers it with AdsGroupController as the
 * banner in view, because the view already sits in the container. release destroys and detaches
 * the view, marks the unit destroyed, and reports whatever load or showing was still open.
 */
package com.ralvemex.lib.ads.facebook;

import android.content.Context;
import android.util.Log;

import com.ralvemex.lib.ads.AdsBaseUnit;
import com.ralvemex.lib.ads.AdsGroupController;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class AdsFacebookBannerUnit extends AdsBaseUnit {
    /**
     * Created lazily by createView and set back to null by release; null means this unit has no
     * view in the banner container.
     */
    private AdView adView = null;

    /**
     * Package-private. The context is kept because the view is only built on the first load.
     */
    AdsFacebookBannerUnit (Context context, String placementId) {
        tag = "AdsFacebookBannerUnit";
        adsType = AdsGroupController.AdsType.Other;

        this.placementId = placementId;
        this.context = context;
    }

    public void show(int position) {
        // Only one banner may be in view at a time, so a second request is answered at once as a
        // closed, unrewarded showing.
        if (AdsGroupController.isBannerInShown()) {
            AdsFacebookController.onAdsClosed(position, false, adsType);
            return;
        }

        // Without a live, valid ad the unit cannot show. release tears the view down so it is not
        // left sitting in the shared container.
        if (destroyed || adView == null || adView.isAdInvalidated()) {
            loaded = false;
            AdsFacebookController.onAdsClosed(position, false, adsType);

            release();
            return;
        }

        loaded = !adView.isAdInvalidated();

        this.position = position;

        // loaded is cleared while the banner is shown; load recomputes it from the view's state.
        this.loaded = false;
        this.rewarded = false;
        this.showing = true;

        AdsGroupController.setBannerInShown(this);
    }

    @Override
    public void onHidden() {

    }

    @Override
    public void release() {
        // The view is destroyed before it is detached from the shared container. The reference is
        // then dropped so that createView would build a fresh one.
        if (adView != null) {
            adView.destroy();
            AdsGroupController.getOrCreateBannerViewContainer().removeView(adView);
            adView = null;
        }
        destroyed = true;

        // A unit torn down while shown still reports the close, using the position from show, so
        // the controller is not left waiting.
        if (showing) {
            showing = false;
            AdsGroupController.closeBannerInShown();
            AdsFacebookController.onAdsClosed(position, false, adsType);
        }
        // A pending or finished load is reported as a plain failure, not as no-fill.
        if (loading || loaded) {
            loading = false;
            loaded = false;
            AdsFacebookController.onAdsLoadError(placementId, false);
        }
    }

    public void createView() {
        // Keeps one view per unit, so repeated loads reuse it.
        if (adView != null) {
            return;
        }

        adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        AdsGroupController.getOrCreateBannerViewContainer().addView(adView);

        adView.setAdListener(new AdListener() {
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

                loading = false;
                loaded = false;

                // No-fill and too-frequent loads are both reported as noFill=true, which sets them
                // apart from other errors.
                boolean noFill = adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE
                    || adError.getErrorCode() == AdError.LOAD_TOO_FREQUENTLY_ERROR_CODE;
                AdsFacebookController.onAdsLoadError(ad.getPlacementId(), noFill);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.i(tag, ad.getPlacementId() + " Useful show");
            }
        });
    }

    public void load() {
        // Already in loading
        if (loading) {
            return;
        }

        // Error
        if (destroyed || AdsGroupController.isBannerInShown()) {
            AdsFacebookController.onAdsLoadError(placementId, false);
            return;
        }

        // Create view

        createView();

        // A view that still holds a valid ad is reported ready at once, without a new request.
        loaded = !adView.isAdInvalidated();

        // Already loaded
        if (loaded) {
            AdsFacebookController.onAdsReady(placementId);
            return;
        }

        loading = true;
        Log.i(tag, placementId + " Load");

        adView.loadAd();
    }

    public boolean isLoaded () {
        return loaded;
    }

    public boolean isDestroyed () {
        return destroyed;
    }

}
