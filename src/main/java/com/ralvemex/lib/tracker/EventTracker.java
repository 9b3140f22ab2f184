/*
 * Fans each analytics call out to several SDK trackers through static methods. Setup needs preInit
 * with the Application and then init with an Activity. Tracking turns on only when init finds
 * preInit already done, so calling init first leaves every track method silent until init runs
 * again. While tracking is off, each track method returns at once; otherwise it posts a Runnable
 * to the stored activity's UI thread that calls the matching method on each SDK tracker in turn.
 * The trackLimit methods skip AppsFlyer and Facebook, and trackSumValue skips Firebase.
 */
package com.ralvemex.lib.tracker;

import android.app.Activity;
import android.app.Application;

public class EventTracker {
    /**
     * Set by preInit and read by init to decide whether tracking may start.
     */
    private static boolean preInitialized;
    /**
     * Gates every track method below; it becomes true only when init runs after preInit.
     */
    private static boolean initialized;
    /**
     * Activity from the latest init call, used only to reach its UI thread; a later init replaces
     * it.
     */
    private static Activity activity;

    public static String getDeviceID() {
        // Delegates to AppsFlyer, which returns an empty string until preInit has run.
        return AppsFlyerTracker.getDeviceID();
    }

    public static void init(final Activity activity) {
        // Stored before the SDK trackers start, so it is set even when tracking stays off.
        EventTracker.activity = activity;

        // Each SDK tracker's init is called on every EventTracker.init; FirebaseTracker ignores
        // repeat calls, and FacebookTracker ignores them once it has initialized.
        FirebaseTracker.init(activity);
        FacebookTracker.init(activity);
        UmengTracker.init(activity);
        TalkingDataTracker.init(activity);

        // Tracking is enabled only once preInit has also run
        if (preInitialized) initialized = true;
    }

    /**
     * Lifecycle hooks go to Umeng alone and are not gated by the initialized flag.
     */
    public static void onPause() {
        UmengTracker.onPause();
    }

    public static void onResume() {
        UmengTracker.onResume();
    }

    public static void preInit(final Application application) {
        // Application-level setup for three trackers; Facebook and Firebase are started from init,
        // with the Activity, instead.
        AppsFlyerTracker.preInit(application);
        UmengTracker.preInit(application);
        TalkingDataTracker.preInit(application);

        // Marked only after the three calls above return, so if one throws, init later leaves
        // tracking off.
        preInitialized = true;
    }

    public static void sendReportImmediately() {
        UmengTracker.sendReportImmediately();
    }

    public static void trackAdsRevenue(final String format, final String location, final double amount) {
        if (!initialized) return;
        // Also records the revenue as a sum value named by the ad format, with the placement as
        // its label. That call posts its own Runnable first, so it runs before the revenue
        // Runnable below.
        trackSumValue(format, location, amount);
        // runOnUiThread runs the Runnable at once when called on the UI thread and otherwise
        // queues it, so the SDK calls happen on the UI thread in posting order.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The SDK trackers receive the placement, not the format, as their format
                // argument: ("rewarded", "shop", 0.01) sends "shop" as the AppsFlyer content id.
                AppsFlyerTracker.trackAdsRevenue(location, amount);
                FacebookTracker.trackAdsRevenue(location, amount);
                FirebaseTracker.trackAdsRevenue(location, amount);
            }
        });
    }

    public static void trackEvent(final String id) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Facebook gets the plain event through logUserEvent, since FacebookTracker has no
                // one-argument trackEvent.
                FacebookTracker.logUserEvent(id);
                UmengTracker.trackEvent(id);
                AppsFlyerTracker.trackEvent(id);
                TalkingDataTracker.trackEvent(id);
                FirebaseTracker.trackEvent(id);
            }
        });
    }

    public static void trackEvent(final String id, final String label) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Every tracker gets the same arguments; AppsFlyer, Facebook and Firebase store
                // the label under a key equal to the event name.
                FacebookTracker.trackEvent(id, label);
                UmengTracker.trackEvent(id, label);
                AppsFlyerTracker.trackEvent(id, label);
                TalkingDataTracker.trackEvent(id, label);
                FirebaseTracker.trackEvent(id, label);
            }
        });
    }

    public static void trackEvent(final String id, final String keyName, final String label) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FacebookTracker.trackEvent(id, keyName, label);
                UmengTracker.trackEvent(id, keyName, label);
                AppsFlyerTracker.trackEvent(id, keyName, label);
                TalkingDataTracker.trackEvent(id, keyName, label);
                FirebaseTracker.trackEvent(id, keyName, label);
            }
        });
    }

    public static void trackEvent(final String id, final String keyName1, final String label1, final String keyName2, final String label2) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FacebookTracker.trackEvent(id, keyName1, label1, keyName2, label2);
                UmengTracker.trackEvent(id, keyName1, label1, keyName2, label2);
                AppsFlyerTracker.trackEvent(id, keyName1, label1, keyName2, label2);
                TalkingDataTracker.trackEvent(id, keyName1, label1, keyName2, label2);
                FirebaseTracker.trackEvent(id, keyName1, label1, keyName2, label2);
            }
        });
    }

    public static void trackLimitBuyItems(final String itemName, final int itemAmount, final double itemCost) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                UmengTracker.trackLimitBuyItems(itemName, itemAmount, itemCost);
                TalkingDataTracker.trackLimitBuyItems(itemName, itemAmount, itemCost);
            }
        });
    }

    public static void trackLimitGetCoins(final double coins) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                UmengTracker.trackLimitGetCoins(coins);
                TalkingDataTracker.trackLimitGetCoins(coins);
            }
        });
    }

    public static void trackLimitGetItems(final String itemName, final int itemAmount, final double itemCost) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Only Umeng records items that were obtained.
                UmengTracker.trackLimitGetItems(itemName, itemAmount, itemCost);
            }
        });
    }

    public static void trackLimitStageFailed(final String stage) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                UmengTracker.trackLimitStageFailed(stage);
                TalkingDataTracker.trackLimitStageFailed(stage);
                // Firebase parses stage with Long.valueOf, so a non-numeric stage throws
                // NumberFormatException inside this Runnable on the UI thread, after Umeng and
                // TalkingData have already been called.
                FirebaseTracker.trackLimitStageFailed(stage);
            }
        });
    }

    public static void trackLimitStageStart(final String stage) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                UmengTracker.trackLimitStageStart(stage);
                TalkingDataTracker.trackLimitStageStart(stage);
                FirebaseTracker.trackLimitStageStart(stage);
            }
        });
    }

    public static void trackLimitStageSuccess(final String stage) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                UmengTracker.trackLimitStageSuccess(stage);
                TalkingDataTracker.trackLimitStageSuccess(stage);
                FirebaseTracker.trackLimitStageSuccess(stage);
            }
        });
    }

    public static void trackLimitUseItems(final String itemName, final int itemAmount, final double itemCost) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                UmengTracker.trackLimitUseItems(itemName, itemAmount, itemCost);
                // TalkingData receives no item cost.
                TalkingDataTracker.trackLimitUseItems(itemName, itemAmount);
            }
        });
    }

    public static void trackPlayerLevel(final int level) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FacebookTracker.trackPlayerLevel(level);
                UmengTracker.trackPlayerLevel(level);
                AppsFlyerTracker.trackPlayerLevel(level);
                TalkingDataTracker.trackPlayerLevel(level);
                FirebaseTracker.trackPlayerLevel(level);
            }
        });
    }

    public static void trackPurchase(final double coins, final double amount) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FacebookTracker.trackPurchase(coins, amount);
                UmengTracker.trackPurchase(coins, amount);
                AppsFlyerTracker.trackPurchase(coins, amount);
                TalkingDataTracker.trackPurchase(coins, amount);
                FirebaseTracker.trackPurchase(coins, amount);
            }
        });
    }

    public static void trackPurchase(final String id, final int num, final double price, final double amount) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FacebookTracker.trackPurchase(id, num, price, amount);
                UmengTracker.trackPurchase(id, num, price, amount);
                AppsFlyerTracker.trackPurchase(id, num, price, amount);
                // TalkingData's purchase call gets no unit price, only the count and the total.
                TalkingDataTracker.trackPurchase(id, num, amount);
                FirebaseTracker.trackPurchase(id, num, price, amount);
            }
        });
    }

    public static void trackSumValue(final String id, final double value) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Facebook records the value as the event's value sum.
                FacebookTracker.logUserEvent(id, value);
                UmengTracker.trackSumValue(id, value);
                AppsFlyerTracker.trackSumValue(id, value);
                TalkingDataTracker.trackSumValue(id, value);
            }
        });
    }

    public static void trackSumValue(final String id, final String label, final double value) {
        if (!initialized) return;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                FacebookTracker.logUserEvent(id, label, value);
                UmengTracker.trackSumValue(id, label, value);
                AppsFlyerTracker.trackSumValue(id, label, value);
                TalkingDataTracker.trackSumValue(id, label, value);
            }
        });
    }
}
