/*
 * Routes the game's ad requests to Facebook ad units kept one per placement id, and routes the
 * units' results back to native code. load, show and release post their work to the UI thread,
 * where the map is changed. isLoaded and onResume read the map on the calling thread. Each unit
 * reports through the package-private on* methods, which repost to the GL thread before calling
 * the matching native method. init must have stored the activity first, because load, show,
 * release and every report method use it.
 */
package com.ralvemex.lib.ads.facebook;

import android.app.Activity;

import com.ralvemex.lib.ads.AdsBaseUnit;
import com.ralvemex.lib.ads.AdsGroupController;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;

/**
 * Static bridge between the Facebook ad units and native code. The game's calls run on the UI
 * thread; the units' results reach the native methods on the GL thread through
 * AppActivity.runOnGLThread, so activity must be an AppActivity.
 */
public class AdsFacebookController {
    private static Activity activity = null;
    // One unit a placement id
    private static final Map<String, AdsBaseUnit> units = new HashMap<>();

    /**
     * Must run before the other methods. Units made for an earlier activity are dropped.
     */
    public static void init(Activity activity_) {
        activity = activity_;
        units.clear();
    }

    public static void loadPage(String placementId) {
        load(placementId, AdsGroupController.AdsType.Page);
    }

    public static void loadVideo(String placementId) {
        load(placementId, AdsGroupController.AdsType.Video);
    }

    public static void loadBanner(String placementId) {
        load(placementId, AdsGroupController.AdsType.Other);
    }

    /**
     * A destroyed unit is replaced by a new one of the same kind before it loads.
     */
    private static void load(final String placementId, final AdsGroupController.AdsType adsType) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The kind comes from this call, not from the old unit. So loading a page id as a
                // video replaces only a missing or destroyed unit; a live unit keeps its kind and
                // is simply loaded again.
                AdsBaseUnit unit = units.get(placementId);
                if (unit == null || unit.destroyed) {
                    if (adsType == AdsGroupController.AdsType.Page) {
                        unit = new AdsFacebookPageUnit(activity, placementId);
                    }
                    else if (adsType == AdsGroupController.AdsType.Video) {
                        unit = new AdsFacebookVideoUnit(activity, placementId);
                    }
                    else {
                        // Other is the banner kind: loadBanner passes it, and any type other than
                        // Page or Video ends up here.
                        unit = new AdsFacebookBannerUnit(activity, placementId);
                    }
                    units.put(placementId, unit);
                }
                // This also runs for a live unit, so repeated loads of one id reach the same
                // unit's load.
                unit.load();
            }
        });
    }

    /**
     * A placement that was never loaded reports a close (false), as a unit that is not loaded
     * does.
     */
    public static void show(final String placementId, final int position) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdsBaseUnit unit = units.get(placementId);
                // No unit exists to give its kind, so the close goes out as Other (ordinal 2).
                if (unit == null) {
                    onAdsClosed(position, false, AdsGroupController.AdsType.Other);
                    return;
                }
                unit.show(position);
            }
        });
    }

    public static boolean isLoaded(String placementId) {
        // Reads the map on the caller's thread with no posting, so it answers only from the load
        // and release work the UI thread has already run.
        AdsBaseUnit unit = units.get(placementId);
        return unit != null && unit.isLoaded();
    }

    /**
     * The unit is dropped, so the next load of its placement makes a new one.
     */
    public static void release(final String placementId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing the unit, rather than leaving it destroyed, means a later show of this
                // id reports a close of type Other until the id is loaded again.
                AdsBaseUnit unit = units.remove(placementId);
                if (unit != null) {
                    unit.release();
                }
            }
        });
    }

    /**
     * Must be called from the activity's onResume: an ad's screen has closed when the game comes
     * back, so each unit that is still showing reports its close.
     */
    public static void onResume() {
        // Every unit in the map gets onHidden, whether shown or not, so each unit's onHidden has
        // to check its own state before it reports anything.
        for (AdsBaseUnit unit : units.values()) {
            unit.onHidden();
        }
    }

    static void onAdsReady(final String placementId) {
        ((AppActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The Runnable captures final copies of the arguments, so the values reach native
                // code unchanged however late the GL thread runs it.
                nativeOnAdsReady(placementId);
            }
        });
    }

    static void onAdsLoadError(final String placementId, final boolean noFill) {
        ((AppActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnAdsLoadError(placementId, noFill);
            }
        });
    }

    static void onAdsClicked(final int position) {
        ((AppActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                nativeOnAdsClicked(position);
            }
        });
    }

    /**
     * success is the reward flag for a video and whether the ad was shown for the others. The ad
     * type goes to native code as its ordinal.
     */
    static void onAdsClosed(final int position, final boolean success, final AdsGroupController.AdsType adsType) {
        ((AppActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The ordinal ties native code to the enum's order (Page 0, Video 1, Other 2), so
                // reordering or inserting constants changes what native code receives.
                nativeOnAdsClosed(position, success, adsType.ordinal());
            }
        });
    }

    /**
     * Implemented in native code and called only from the GL-thread runnables above.
     */
    private static native void nativeOnAdsReady(String placementId);

    private static native void nativeOnAdsLoadError(String placementId, boolean noFill);

    private static native void nativeOnAdsClicked(int position);

    private static native void nativeOnAdsClosed(int position, boolean success, int adsType);
}
