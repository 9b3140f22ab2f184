/*
 * Sends events to Firebase Analytics through static methods that share one FirebaseAnalytics
 * instance. init must run first; before it, every track method returns without logging. Purchases,
 * including ad revenue, go out as ecommerce_purchase events, with item_name marking them as Coins,
 * Items or AdsRevenue, currency USD and the total in value. Stage tracking uses level_start and
 * level_end events keyed by a numeric stage.
 */
package com.ralvemex.lib.tracker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker {
    private static boolean initialized;
    private static FirebaseAnalytics analytics;

    public static void init(Activity activity) {
        if (initialized) return;
        Log.i("FirebaseTracker", "Init finished!");
        // The flag is set before the instance is fetched; repeated init calls are ignored.
        initialized = true;
        analytics = FirebaseAnalytics.getInstance(activity);
    }

    public static void trackAdsRevenue(String format, double amount) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString("item_name", "AdsRevenue");
        params.putString("item_id", format);
        params.putString("currency", "USD");
        // The amount is sent as a double under value, next to the USD currency string.
        params.putDouble("value", amount);
        analytics.logEvent("ecommerce_purchase", params);
    }

    public static void trackEvent(String name) {
        if (!initialized) return;
        Bundle params = new Bundle();
        analytics.logEvent(name, params);
    }

    public static void trackEvent(String name, String label) {
        if (!initialized) return;
        Bundle params = new Bundle();
        // The label is keyed by the event name, so ("menu", "open") logs menu with {menu=open}.
        params.putString(name, label);
        analytics.logEvent(name, params);
    }

    public static void trackEvent(String name, String keyName, String label) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString(keyName, label);
        analytics.logEvent(name, params);
    }

    public static void trackEvent(String name, String keyName1, String label1, String keyName2, String label2) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString(keyName1, label1);
        params.putString(keyName2, label2);
        analytics.logEvent(name, params);
    }

    public static void trackLimitStageFailed(String stage) {
        if (!initialized) return;
        Bundle params = new Bundle();
        // stage must parse as a decimal long: "12" gives 12, while "12a" or an empty string throws
        // NumberFormatException and nothing is logged. success is a string, "0" here and "1" in
        // trackLimitStageSuccess.
        params.putLong("level_name", Long.valueOf(stage));
        params.putString("success", "0");
        analytics.logEvent("level_end", params);
    }

    public static void trackLimitStageStart(String stage) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putLong("level_name", Long.valueOf(stage));
        analytics.logEvent("level_start", params);
    }

    public static void trackLimitStageSuccess(String stage) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putLong("level_name", Long.valueOf(stage));
        params.putString("success", "1");
        analytics.logEvent("level_end", params);
    }

    public static void trackPlayerLevel(int level) {
        if (!initialized) return;
        Bundle params = new Bundle();
        // The int level is widened to long.
        params.putLong("level", level);
        analytics.logEvent("level_up", params);
    }

    public static void trackPurchase(double coins, double amount) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString("item_name", "Coins");
        // The cast truncates, so 30.5 coins are sent as "30".
        params.putString("item_id", (int) coins + "");
        params.putString("currency", "USD");
        params.putDouble("value", amount);
        analytics.logEvent("ecommerce_purchase", params);
    }

    public static void trackPurchase(String id, int num, double price, double amount) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString("item_name", "Items");
        params.putString("item_id", id);
        params.putString("number", num + "");
        // unit_price is truncated to an int string, so 4.75 becomes "4"; value carries the total
        // amount.
        params.putString("unit_price", (int) price + "");
        params.putString("currency", "USD");
        params.putDouble("value", amount);
        analytics.logEvent("ecommerce_purchase", params);
    }
}
