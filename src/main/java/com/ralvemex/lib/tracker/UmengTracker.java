/*
 * Forwards analytics to Umeng. Custom events and sum values go through MobclickAgent with a String
 * map; items, coins, stages, level and payments go through UMGameAgent. preInit configures the SDK
 * once with the application context and raises the flag every method checks. init then swaps in
 * the activity as the context and starts game analytics, so MobclickAgent calls made before init
 * use the application context.
 */
package com.ralvemex.lib.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xchange.ste.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Static wrapper around the Umeng SDK. Every method does nothing until preInit has run once; the
 * game analytics start with init.
 */
public class UmengTracker {
    // Payments go through the app store
    private static final int PAY_SOURCE = 1;
    // Items and coins handed out by the game itself
    private static final int BONUS_TRIGGER = 1;

    /**
     * Holds the application context after preInit; each init replaces it with the latest activity.
     * Every MobclickAgent call uses it.
     */
    private static Context context;
    private static boolean initialized;

    /**
     * Does nothing before preInit. The Activity replaces the application context, so sessions are
     * counted per activity.
     */
    public static void init(Activity activity) {
        if (!initialized) return;
        context = activity;
        UMGameAgent.init(activity);
    }

    public static void preInit(Application application) {
        // Repeat calls are ignored, as in AppsFlyerTracker.
        if (initialized) return;
        initialized = true;
        context = application.getApplicationContext();
        // The channel is fixed to default and the device type to phone, and the last argument is
        // null.
        UMConfigure.init(context, context.getString(R.string.umeng_key), "default", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void onPause() {
        if (!initialized) return;
        // Uses whatever context is current, so after init the pause is counted against the
        // activity.
        MobclickAgent.onPause(context);
    }

    public static void onResume() {
        if (!initialized) return;
        MobclickAgent.onResume(context);
    }

    public static void sendReportImmediately() {
        if (!initialized) return;
        MobclickAgent.flush(context);
    }

    public static void trackEvent(String eventName) {
        if (!initialized) return;
        // An empty map is sent, so every custom event uses the same onEvent overload.
        MobclickAgent.onEvent(context, eventName, new HashMap<String, String>());
    }

    /**
     * The event name is also the parameter key, as in the other trackers.
     */
    public static void trackEvent(String eventName, String label) {
        if (!initialized) return;
        final Map<String, String> map = new HashMap<>();
        map.put(eventName, label);
        MobclickAgent.onEvent(context, eventName, map);
    }

    public static void trackEvent(String eventName, String key1, String label1) {
        if (!initialized) return;
        final Map<String, String> map = new HashMap<>();
        // The key is the caller's here: trackEvent(shop, item, sword) sends {item=sword}.
        map.put(key1, label1);
        MobclickAgent.onEvent(context, eventName, map);
    }

    public static void trackEvent(String eventName, String key1, String label1, String key2, String label2) {
        if (!initialized) return;
        final Map<String, String> map = new HashMap<>();
        map.put(key1, label1);
        map.put(key2, label2);
        MobclickAgent.onEvent(context, eventName, map);
    }

    public static void trackLimitBuyItems(String itemName, int itemAmount, double itemCost) {
        if (!initialized) return;
        UMGameAgent.buy(itemName, itemAmount, itemCost);
    }

    public static void trackLimitGetCoins(double coins) {
        if (!initialized) return;
        UMGameAgent.bonus(coins, BONUS_TRIGGER);
    }

    public static void trackLimitGetItems(String itemName, int itemAmount, double itemCost) {
        if (!initialized) return;
        // TalkingDataTracker has no item-grant method, so item grants reach only Umeng:
        // trackLimitGetItems(key, 2, 10) becomes bonus key 2 10.0 1.
        UMGameAgent.bonus(itemName, itemAmount, itemCost, BONUS_TRIGGER);
    }

    public static void trackLimitStageFailed(String stage) {
        if (!initialized) return;
        UMGameAgent.failLevel(stage);
    }

    public static void trackLimitStageStart(String stage) {
        if (!initialized) return;
        UMGameAgent.startLevel(stage);
    }

    public static void trackLimitStageSuccess(String stage) {
        if (!initialized) return;
        UMGameAgent.finishLevel(stage);
    }

    public static void trackLimitUseItems(String itemName, int itemAmount, double itemCost) {
        if (!initialized) return;
        // Unlike TalkingData's use, Umeng also takes the item cost.
        UMGameAgent.use(itemName, itemAmount, itemCost);
    }

    public static void trackPlayerLevel(int level) {
        if (!initialized) return;
        // Only initialized is checked, so a level goes through before init, unlike TalkingData,
        // which waits for its account.
        UMGameAgent.setPlayerLevel(level);
    }

    public static void trackPurchase(double coins, double amount) {
        if (!initialized) return;
        // pay takes the money first, then the coins: trackPurchase(150.9, 4.99) sends pay 4.99
        // 150.9 1.
        UMGameAgent.pay(amount, coins, PAY_SOURCE);
    }

    public static void trackPurchase(String id, int num, double price, double amount) {
        if (!initialized) return;
        // price is per item and amount is the total: trackPurchase(sword, 2, 4.99, 9.98) sends pay
        // 9.98 sword 2 4.99 1.
        UMGameAgent.pay(amount, id, num, price, PAY_SOURCE);
    }

    /**
     * Umeng counts whole values, so the value is truncated: 12.7 becomes 12.
     */
    public static void trackSumValue(String mark, double value) {
        if (!initialized) return;
        // The cast also turns 0.02 into 0 and -1.5 into -1. Values past the int range clamp to
        // Integer.MAX_VALUE or Integer.MIN_VALUE.
        MobclickAgent.onEventValue(context, mark, new HashMap<String, String>(), (int) value);
    }

    public static void trackSumValue(String mark, String label, double value) {
        if (!initialized) return;
        final Map<String, String> map = new HashMap<>();
        // The label sits under the mark as its key: trackSumValue(gems, shop, 12.7) sends
        // {gems=shop} with the value 12.
        map.put(mark, label);
        MobclickAgent.onEventValue(context, mark, map, (int) value);
    }
}
