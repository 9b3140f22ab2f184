/*
 * Forwards the game's analytics calls to TalkingData's game SDK. Custom events and sum values go
 * out as onEvent with a parameter map; items and coins go to TDGAItem and TDGAVirtualCurrency;
 * stages go to TDGAMission; the player level goes to the account. preInit starts the SDK with the
 * app id from the application's string resources and raises the static flag that most calls check.
 * init then binds the account that trackPlayerLevel needs; both fields are static, so they outlive
 * any one activity.
 */
package com.ralvemex.lib.tracker;

import android.app.Activity;
import android.app.Application;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.xchange.ste.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Static wrapper around TalkingData game analytics. Every method does nothing until preInit has
 * run once, and the player level waits for the account that init sets.
 */
public class TalkingDataTracker {
    private static boolean initialized;
    /**
     * Null until init runs after preInit. trackPlayerLevel checks this field rather than
     * initialized.
     */
    private static TDGAAccount account;

    /**
     * Levels are counted per account, which is named by the game's device ID. Does nothing before
     * preInit.
     */
    public static void init(Activity activity) {
        if (!initialized) return;
        // Runs on every init after preInit, so each new activity sets the account again from
        // EventTracker's device ID.
        account = TDGAAccount.setAccount(EventTracker.getDeviceID());
    }

    public static void preInit(Application application) {
        // Repeat calls are ignored, as in AppsFlyerTracker.
        if (initialized) return;
        initialized = true;
        // The channel is fixed to default. The app id is read from resources, which is why preInit
        // takes the Application.
        TalkingDataGA.init(application, application.getString(R.string.talkingdata_app_id), "default");
    }

    public static void trackEvent(String eventName) {
        if (!initialized) return;
        // An empty map is sent, so every overload goes through the same onEvent(String, Map) call.
        TalkingDataGA.onEvent(eventName, new HashMap<String, Object>());
    }

    /**
     * The event name is also the parameter key, as in the other trackers.
     */
    public static void trackEvent(String eventName, String label) {
        if (!initialized) return;
        final Map<String, Object> eventData = new HashMap<>();
        eventData.put(eventName, label);
        TalkingDataGA.onEvent(eventName, eventData);
    }

    public static void trackEvent(String eventName, String key1, String label1) {
        if (!initialized) return;
        final Map<String, Object> eventData = new HashMap<>();
        // Unlike the two-argument form, the key is the caller's, not the event name:
        // trackEvent(shop, item, sword) sends {item=sword}.
        eventData.put(key1, label1);
        TalkingDataGA.onEvent(eventName, eventData);
    }

    public static void trackEvent(String eventName, String key1, String label1, String key2, String label2) {
        if (!initialized) return;
        final Map<String, Object> eventData = new HashMap<>();
        eventData.put(key1, label1);
        // Equal keys collapse: if key2 equals key1, only label2 is kept.
        eventData.put(key2, label2);
        TalkingDataGA.onEvent(eventName, eventData);
    }

    public static void trackLimitBuyItems(String itemName, int itemAmount, double itemCost) {
        if (!initialized) return;
        // The cost is passed as given: trackLimitBuyItems(potion, 3, 50) becomes onPurchase potion
        // 3 50.0.
        TDGAItem.onPurchase(itemName, itemAmount, itemCost);
    }

    public static void trackLimitGetCoins(double coins) {
        if (!initialized) return;
        TDGAVirtualCurrency.onReward(coins, "game");
    }

    public static void trackLimitStageFailed(String stage) {
        if (!initialized) return;
        TDGAMission.onFailed(stage, "failed");
    }

    public static void trackLimitStageStart(String stage) {
        if (!initialized) return;
        TDGAMission.onBegin(stage);
    }

    public static void trackLimitStageSuccess(String stage) {
        if (!initialized) return;
        TDGAMission.onCompleted(stage);
    }

    public static void trackLimitUseItems(String itemName, int itemAmount) {
        if (!initialized) return;
        TDGAItem.onUse(itemName, itemAmount);
    }

    public static void trackPlayerLevel(int level) {
        // This checks account instead of initialized, so a level reported after preInit but before
        // init is dropped.
        if (account == null) return;
        account.setLevel(level);
    }

    public static void trackPurchase(double coins, double amount) {
        if (!initialized) return;
        // The SDK takes amount, the money paid in USD, before coins, the currency granted:
        // trackPurchase(150.9, 4.99) sends Coins 4.99 USD 150.9.
        TDGAVirtualCurrency.onChargeSuccess("Coins", amount, "USD", coins);
    }

    public static void trackPurchase(String id, int num, double amount) {
        if (!initialized) return;
        // The item count num fills the currency-amount slot as a double: trackPurchase(sword, 2,
        // 9.98) sends sword 9.98 USD 2.0.
        TDGAVirtualCurrency.onChargeSuccess(id, amount, "USD", num);
    }

    public static void trackSumValue(String mark, double value) {
        if (!initialized) return;
        final Map<String, Object> eventData = new HashMap<>();
        // The value stays a double here, unlike Umeng, which truncates it: 12.7 is sent as
        // value=12.7.
        eventData.put("value", value);
        TalkingDataGA.onEvent(mark, eventData);
    }

    public static void trackSumValue(String mark, String label, double value) {
        if (!initialized) return;
        final Map<String, Object> eventData = new HashMap<>();
        // The label goes under the mark as its key, next to value: trackSumValue(gems, shop, 12.7)
        // sends {gems=shop, value=12.7}.
        eventData.put(mark, label);
        eventData.put("value", value);
        TalkingDataGA.onEvent(mark, eventData);
    }
}
