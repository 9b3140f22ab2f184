/*
 * Sends app events to the AppsFlyer SDK through static methods that share one context and one
 * initialized flag. preInit must run first: it stores the application context, starts the SDK with
 * the key from the string resources, starts tracking and sets USD as the currency code. Until
 * preInit has run, getDeviceID returns an empty string and every track method returns without
 * sending anything. After that, each track method builds a fresh map of event values and hands it,
 * with the stored context, to AppsFlyerLib.trackEvent.
 */
package com.ralvemex.lib.tracker;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.xchange.ste.R;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {
    /**
     * Application context saved by preInit and passed to every SDK call below.
     */
    private static Context context;
    /**
     * Set at the start of preInit, so a second preInit call returns at once and the SDK is started
     * once.
     */
    private static boolean initialized;

    public static String getDeviceID() {
        // Before preInit there is no context to pass, so an empty string is returned in place of
        // an ID.
        if (!initialized) return "";
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }

    public static void preInit(Application application) {
        if (initialized) return;
        // The flag is set before the SDK calls below run, not after them.
        initialized = true;
        context = application.getApplicationContext();
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_key), new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        }, context);
        AppsFlyerLib.getInstance().startTracking(application);
        AppsFlyerLib.getInstance().setCurrencyCode("USD");
    }

    public static void trackAdsRevenue(String format, double amount) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<>();
        // af_revenue carries the amount, af_content_type marks the purchase as ad revenue and
        // af_content_id holds the format; ("banner", 0.002) sends af_purchase with those three
        // values.
        eventValue.put("af_revenue", amount);
        eventValue.put("af_content_type", "AdsRevenue");
        eventValue.put("af_content_id", format);
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }

    public static void trackEvent(String eventName) {
        if (!initialized) return;
        final HashMap<String, Object> eventValue = new HashMap<>();
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }

    public static void trackEvent(String eventName, String label) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<>();
        // The label is stored under a key equal to the event name, so ("menu", "open") sends event
        // menu with {menu=open}.
        eventValue.put(eventName, label);
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }

    public static void trackEvent(String eventName, String key1, String label1) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(key1, label1);
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }

    public static void trackEvent(String eventName, String key1, String label1, String key2, String label2) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(key1, label1);
        eventValue.put(key2, label2);
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValue);
    }

    public static void trackPlayerLevel(int level) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_level", level);
        AppsFlyerLib.getInstance().trackEvent(context, "af_level_achieved", eventValue);
    }

    public static void trackPurchase(double coins, double amount) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", amount);
        eventValue.put("af_content_type", "Coins");
        // The cast to int drops the fraction before the count becomes a string: 250.7 coins are
        // sent as "250".
        eventValue.put("af_content_id", "" + (int) coins);
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }

    public static void trackPurchase(String id, int num, double price, double amount) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", amount);
        eventValue.put("af_content_type", "Items");
        eventValue.put("af_content_id", id);
        eventValue.put("number", num);
        eventValue.put("unit_price", price);
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }

    public static void trackSumValue(String mark, double value) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<String, Object>();
        // Only the truncated value is sent, as a string, and mark is the event name: 99.9 becomes
        // "99".
        eventValue.put("af_content_id", "" + (int) value);
        AppsFlyerLib.getInstance().trackEvent(context, mark, eventValue);
    }

    public static void trackSumValue(String mark, String label, double value) {
        if (!initialized) return;
        final Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_content_id", "" + (int) value);
        eventValue.put("af_content", label);
        AppsFlyerLib.getInstance().trackEvent(context, mark, eventValue);
    }
}
