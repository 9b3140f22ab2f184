/*
 * Wraps the Facebook AppEventsLogger in static methods that build a Bundle of parameters and log a
 * named event, a value sum or a purchase. init creates the shared logger from an Activity, but
 * only when n.a() returns true. Until then every method returns without logging, and init may be
 * called again to retry. Boolean arguments are sent as the ints 1 or 0. The purchase helpers that
 * EventTracker calls report amounts in USD.
 */
package com.ralvemex.lib.tracker;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.n;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookTracker {
    /**
     * Created by init and shared by every method; null until initialized.
     */
    private static AppEventsLogger eventLogger;
    private static boolean initialized;

    public static void init(Activity activity) {
        if (initialized) return;
        // initialized stays false when n.a() returns false, so the next init call tries again.
        if (n.a()) {
            Log.i("FacebookTracker", "Init finished!");
            initialized = true;
            eventLogger = AppEventsLogger.newLogger(activity);
        }
    }

    public static void logAchievedLevelEvent(String level) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_level", level);
        eventLogger.logEvent("fb_mobile_level_achieved", bundle);
    }

    public static void logAddedPaymentInfoEvent(boolean success) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        // The boolean goes out as int 1 or 0, like fb_payment_info_available below.
        bundle.putInt("fb_success", success ? 1 : 0);
        eventLogger.logEvent("fb_mobile_add_payment_info", bundle);
    }

    public static void logAddedToCartEvent(String id, String type, String data, String currency, double price) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", data);
        bundle.putString("fb_content_id", id);
        bundle.putString("fb_content_type", type);
        bundle.putString("fb_currency", currency);
        // price goes in as the event's value sum, and the currency travels as an fb_currency
        // string in the bundle.
        eventLogger.logEvent("fb_mobile_add_to_cart", price, bundle);
    }

    public static void logAddedToWishlistEvent(String id, String type, String data, String currency, double price) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", data);
        bundle.putString("fb_content_id", id);
        bundle.putString("fb_content_type", type);
        bundle.putString("fb_currency", currency);
        eventLogger.logEvent("fb_mobile_add_to_wishlist", price, bundle);
    }

    public static void logCompletedRegistrationEvent(String data) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_registration_method", data);
        eventLogger.logEvent("fb_mobile_complete_registration", bundle);
    }

    public static void logCompletedTutorialEvent(String id, String data, boolean success) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", data);
        bundle.putString("fb_content_id", id);
        bundle.putInt("fb_success", success ? 1 : 0);
        eventLogger.logEvent("fb_mobile_tutorial_completion", bundle);
    }

    public static void logInitiatedCheckoutEvent(String id, String type, String data, int numItems, boolean info, String currency, double price) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", data);
        bundle.putString("fb_content_id", id);
        bundle.putString("fb_content_type", type);
        bundle.putInt("fb_num_items", numItems);
        bundle.putInt("fb_payment_info_available", info ? 1 : 0);
        bundle.putString("fb_currency", currency);
        eventLogger.logEvent("fb_mobile_initiated_checkout", price, bundle);
    }

    public static void logPurchaseEvent(String currency, double amount) {
        if (!initialized) return;
        // Currency.getInstance throws IllegalArgumentException for a string that is not a known
        // ISO 4217 code. BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 stays
        // 0.1.
        eventLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currency));
    }

    public static void logRatedEvent(String id, String type, String data, int max, double value) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", type);
        bundle.putString("fb_content", data);
        bundle.putString("fb_content_id", id);
        bundle.putInt("fb_max_rating_value", max);
        // value, the rating given, is sent as the value sum; max is the top of the rating scale.
        eventLogger.logEvent("fb_mobile_rate", value, bundle);
    }

    public static void logSearchedEvent(String id, String type, String data, String searchString, boolean success) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", type);
        bundle.putString("fb_content", data);
        bundle.putString("fb_content_id", id);
        bundle.putString("fb_search_string", searchString);
        bundle.putInt("fb_success", success ? 1 : 0);
        eventLogger.logEvent("fb_mobile_search", bundle);
    }

    public static void logSpentCreditsEvent(String id, String type, String data, double value) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_content", data);
        bundle.putString("fb_content_id", id);
        bundle.putString("fb_content_type", type);
        eventLogger.logEvent("fb_mobile_spent_credits", value, bundle);
    }

    public static void logUnlockedAchievementEvent(String description) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_description", description);
        eventLogger.logEvent("fb_mobile_achievement_unlocked", bundle);
    }

    public static void logUserEvent(String userEvent) {
        if (!initialized) return;
        // Logs the name alone, with no value or parameters.
        eventLogger.logEvent(userEvent);
    }

    public static void logUserEvent(String userEvent, double value) {
        if (!initialized) return;
        eventLogger.logEvent(userEvent, value);
    }

    public static void logUserEvent(String userEvent, String label, double value) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        // The label is keyed by the event name: ("coins", "shop", 50) logs coins with value 50 and
        // {coins=shop}.
        bundle.putString(userEvent, label);
        eventLogger.logEvent(userEvent, value, bundle);
    }

    public static void logViewedContentEvent(String id, String type, String data, String currency, double value) {
        if (!initialized) return;
        Bundle bundle = new Bundle();
        bundle.putString("fb_content_type", type);
        bundle.putString("fb_content", data);
        bundle.putString("fb_content_id", id);
        bundle.putString("fb_currency", currency);
        eventLogger.logEvent("fb_mobile_content_view", value, bundle);
    }

    public static void trackAdsRevenue(String format, double amount) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString("fb_content_type", "AdsRevenue");
        params.putString("fb_content_id", format);
        // Ad revenue is logged as a USD purchase; content type AdsRevenue separates it from the
        // Coins and Items purchases below.
        eventLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), params);
    }

    public static void trackEvent(String name, String label) {
        if (!initialized) return;
        Bundle params = new Bundle();
        // The key equals the event name, as in the AppsFlyer and Firebase trackers.
        params.putString(name, label);
        eventLogger.logEvent(name, params);
    }

    public static void trackEvent(String name, String keyName, String label) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString(keyName, label);
        eventLogger.logEvent(name, params);
    }

    public static void trackEvent(String name, String keyName1, String label1, String keyName2, String label2) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString(keyName1, label1);
        params.putString(keyName2, label2);
        eventLogger.logEvent(name, params);
    }

    public static void trackPlayerLevel(int level) {
        if (!initialized) return;
        // Converts the level to a string and reuses the level-achieved event, so 7 becomes
        // fb_level "7".
        logAchievedLevelEvent(level + "");
    }

    public static void trackPurchase(double coins, double amount) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString("fb_content_type", "Coins");
        // The (int) cast truncates, so 120.9 coins are sent as "120".
        params.putString("fb_content_id", (int) coins + "");
        eventLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), params);
    }

    public static void trackPurchase(String id, int num, double price, double amount) {
        if (!initialized) return;
        Bundle params = new Bundle();
        params.putString("fb_content_type", "Items");
        params.putString("fb_content_id", id);
        params.putString("number", num + "");
        // The unit price is truncated to whole units and sent as a string, so 0.99 becomes "0".
        // The purchase total is amount, not num times price.
        params.putString("unit_price", (int) price + "");
        eventLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), params);
    }
}
