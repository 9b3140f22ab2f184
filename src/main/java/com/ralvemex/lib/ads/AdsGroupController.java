/*
 * Keeps static banner state that every network's controller shares. init records the activity and
 * drops the old container. getOrCreateBannerViewContainer then builds a FrameLayout on that
 * activity on first request. setBannerInShown and closeBannerInShown record the showing unit and
 * switch the container between VISIBLE and GONE. init must run before the container is first asked
 * for, because the container is built from the stored activity.
 */
package com.ralvemex.lib.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * What the ad networks share: the banner container at the bottom of the game activity and the one
 * banner on screen. The container is hidden while no banner is shown.
 */
public class AdsGroupController {
    public enum AdsType {
        Page,
        Video,
        Other
    }

    private static Activity activity = null;
    private static FrameLayout bannerViewContainer = null;
    /**
     * Only the field's presence matters: isBannerInShown tests it against null, and this class
     * never reads the unit itself.
     */
    private static AdsBaseUnit bannerInShown = null;

    /**
     * A new activity gets a new container when it is first asked for.
     */
    public static void init(Activity activity_) {
        activity = activity_;
        bannerViewContainer = null;
        bannerInShown = null;
    }

    public static ViewGroup getOrCreateBannerViewContainer() {
        if (bannerViewContainer == null) {
            bannerViewContainer = new FrameLayout(activity);
            bannerViewContainer.setVisibility(View.GONE);
            // The container is added over the existing content, at full width with wrapped height,
            // and anchored to the bottom edge.
            activity.addContentView(bannerViewContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return bannerViewContainer;
    }

    public static boolean isBannerInShown() {
        return bannerInShown != null;
    }

    public static void setBannerInShown(AdsBaseUnit unit) {
        bannerInShown = unit;
        getOrCreateBannerViewContainer().setVisibility(View.VISIBLE);
    }

    public static void closeBannerInShown() {
        bannerInShown = null;
        getOrCreateBannerViewContainer().setVisibility(View.GONE);
    }
}
