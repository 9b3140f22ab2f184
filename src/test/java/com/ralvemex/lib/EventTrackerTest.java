/*
 * Robolectric tests that start AppActivity, clear the log, then call EventTracker or
 * FacebookTracker. Each test compares the ordered SDK calls, read back by GameNatives.logs for
 * five tags, with its expected list. For most fan-out calls the order is Facebook, Umeng,
 * AppsFlyer, TalkingData, then Firebase, so a change in EventTracker's order fails these tests.
 */
package com.ralvemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.ralvemex.lib.tracker.EventTracker;
import com.ralvemex.lib.tracker.FacebookTracker;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * T2-T10: what each tracker hands to its SDK, once the game activity has started them.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private ActivityController<AppActivity> game;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(AppActivity.class).setup();
        // Cleared after setup so the activity's startup lines do not show up in sent().
        ShadowLog.clear();
    }

    private static List<String> sent() {
        return GameNatives.logs("FacebookAppEvents", "Umeng", "AppsFlyer", "TalkingData", "FirebaseAnalytics");
    }

    @Test
    public void customEventsReachAllFive() {
        EventTracker.trackEvent("open");
        EventTracker.trackEvent("share", "mail");
        EventTracker.trackEvent("shop", "item", "sword");
        EventTracker.trackEvent("duel", "mode", "ranked", "map", "dunes");

        // Parameter order differs by SDK: the Bundles list map before mode, while the other three
        // keep mode before map.
        assertEquals(Arrays.asList(
            "FacebookAppEvents logEvent open",
            "Umeng onEvent open {}",
            "AppsFlyer trackEvent open {}",
            "TalkingData onEvent open {}",
            "FirebaseAnalytics logEvent open Bundle[{}]",
            "FacebookAppEvents logEvent share Bundle[{share=mail}]",
            "Umeng onEvent share {share=mail}",
            "AppsFlyer trackEvent share {share=mail}",
            "TalkingData onEvent share {share=mail}",
            "FirebaseAnalytics logEvent share Bundle[{share=mail}]",
            "FacebookAppEvents logEvent shop Bundle[{item=sword}]",
            "Umeng onEvent shop {item=sword}",
            "AppsFlyer trackEvent shop {item=sword}",
            "TalkingData onEvent shop {item=sword}",
            "FirebaseAnalytics logEvent shop Bundle[{item=sword}]",
            "FacebookAppEvents logEvent duel Bundle[{map=dunes, mode=ranked}]",
            "Umeng onEvent duel {mode=ranked, map=dunes}",
            "AppsFlyer trackEvent duel {mode=ranked, map=dunes}",
            "TalkingData onEvent duel {mode=ranked, map=dunes}",
            "FirebaseAnalytics logEvent duel Bundle[{map=dunes, mode=ranked}]"), sent());
    }

    @Test
    public void sumValuesSkipFirebase() {
        // 12.7 reaches Facebook and TalkingData whole, reaches Umeng and AppsFlyer as 12, and does
        // not reach Firebase at all.
        EventTracker.trackSumValue("gems", 12.7);
        EventTracker.trackSumValue("gems", "shop", 12.7);

        assertEquals(Arrays.asList(
            "FacebookAppEvents logEvent gems 12.7",
            "Umeng onEventValue gems {} 12",
            "AppsFlyer trackEvent gems {af_content_id=12}",
            "TalkingData onEvent gems {value=12.7}",
            "FacebookAppEvents logEvent gems 12.7 Bundle[{gems=shop}]",
            "Umeng onEventValue gems {gems=shop} 12",
            "AppsFlyer trackEvent gems {af_content=shop, af_content_id=12}",
            "TalkingData onEvent gems {gems=shop, value=12.7}"), sent());
    }

    @Test
    public void purchasesReachAllFive() {
        // Coins of 150.9 become 150 in the Facebook, AppsFlyer and Firebase content ids, while
        // Umeng and TalkingData keep 150.9.
        EventTracker.trackPurchase(150.9, 4.99);
        // The unit price 4.99 shows as 4 in the Bundles and as 4.99 in AppsFlyer, and TalkingData
        // receives the count 2 as 2.0.
        EventTracker.trackPurchase("sword", 2, 4.99, 9.98);

        assertEquals(Arrays.asList(
            "FacebookAppEvents logPurchase 4.99 USD Bundle[{fb_content_type=Coins, fb_content_id=150}]",
            "Umeng pay 4.99 150.9 1",
            "AppsFlyer trackEvent af_purchase {af_revenue=4.99, af_content_id=150, af_content_type=Coins}",
            "TalkingData onChargeSuccess Coins 4.99 USD 150.9",
            "FirebaseAnalytics logEvent ecommerce_purchase Bundle[{item_name=Coins, value=4.99, currency=USD, item_id=150}]",
            "FacebookAppEvents logPurchase 9.98 USD Bundle[{unit_price=4, number=2, fb_content_type=Items, fb_content_id=sword}]",
            "Umeng pay 9.98 sword 2 4.99 1",
            "AppsFlyer trackEvent af_purchase {number=2, af_revenue=9.98, af_content_id=sword, unit_price=4.99, af_content_type=Items}",
            "TalkingData onChargeSuccess sword 9.98 USD 2.0",
            "FirebaseAnalytics logEvent ecommerce_purchase Bundle[{item_name=Items, unit_price=4, number=2, value=9.98, currency=USD, item_id=sword}]"), sent());
    }

    @Test
    public void adsRevenueIsASumValueThenRevenue() {
        // Revenue first goes out as a sum value: Umeng truncates 0.02 to 0 and AppsFlyer sends
        // af_content_id=0. It then goes out as a USD purchase of type AdsRevenue to AppsFlyer,
        // Facebook and Firebase; Umeng and TalkingData get no purchase.
        EventTracker.trackAdsRevenue("banner", "home", 0.02);

        assertEquals(Arrays.asList(
            "FacebookAppEvents logEvent banner 0.02 Bundle[{banner=home}]",
            "Umeng onEventValue banner {banner=home} 0",
            "AppsFlyer trackEvent banner {af_content=home, af_content_id=0}",
            "TalkingData onEvent banner {banner=home, value=0.02}",
            "AppsFlyer trackEvent af_purchase {af_revenue=0.02, af_content_id=home, af_content_type=AdsRevenue}",
            "FacebookAppEvents logPurchase 0.02 USD Bundle[{fb_content_type=AdsRevenue, fb_content_id=home}]",
            "FirebaseAnalytics logEvent ecommerce_purchase Bundle[{item_name=AdsRevenue, value=0.02, currency=USD, item_id=home}]"), sent());
    }

    @Test
    public void playerLevelReachesAllFive() {
        EventTracker.trackPlayerLevel(7);

        // TalkingData's line names the account, which init set from the device ID, so this test
        // depends on the activity's init.
        assertEquals(Arrays.asList(
            "FacebookAppEvents logEvent fb_mobile_level_achieved Bundle[{fb_level=7}]",
            "Umeng setPlayerLevel 7",
            "AppsFlyer trackEvent af_level_achieved {af_level=7}",
            "TalkingData setLevel " + EventTracker.getDeviceID() + " 7",
            "FirebaseAnalytics logEvent level_up Bundle[{level=7}]"), sent());
    }

    /** A stage that is not a decimal integer reaches Umeng and TalkingData, then throws in Firebase. */
    @Test
    public void stagesReachUmengTalkingDataAndFirebase() {
        EventTracker.trackLimitStageStart("12");
        EventTracker.trackLimitStageSuccess("12");
        EventTracker.trackLimitStageFailed("12");
        // assertThrows catches the exception. The log still holds boss's Umeng and TalkingData
        // lines but nothing from Firebase.
        assertThrows(NumberFormatException.class, () -> EventTracker.trackLimitStageStart("boss"));

        assertEquals(Arrays.asList(
            "Umeng startLevel 12",
            "TalkingData onBegin 12",
            "FirebaseAnalytics logEvent level_start Bundle[{level_name=12}]",
            "Umeng finishLevel 12",
            "TalkingData onCompleted 12",
            "FirebaseAnalytics logEvent level_end Bundle[{success=1, level_name=12}]",
            "Umeng failLevel 12",
            "TalkingData onFailed 12 failed",
            "FirebaseAnalytics logEvent level_end Bundle[{success=0, level_name=12}]",
            "Umeng startLevel boss",
            "TalkingData onBegin boss"), sent());
    }

    @Test
    public void economyReachesUmengAndTalkingData() {
        EventTracker.trackLimitBuyItems("potion", 3, 50);
        // TalkingData's use drops the cost, and item grants reach only Umeng.
        EventTracker.trackLimitUseItems("potion", 1, 50);
        EventTracker.trackLimitGetItems("key", 2, 10);
        // Coins go to Umeng with trigger 1 and to TalkingData with reason game.
        EventTracker.trackLimitGetCoins(200);

        assertEquals(Arrays.asList(
            "Umeng buy potion 3 50.0",
            "TalkingData onPurchase potion 3 50.0",
            "Umeng use potion 1 50.0",
            "TalkingData onUse potion 1",
            "Umeng bonus key 2 10.0 1",
            "Umeng bonus 200.0 1",
            "TalkingData onReward 200.0 game"), sent());
    }

    @Test
    public void sessionReachesUmeng() {
        // pause then resume drives the session methods through the activity lifecycle, and flush
        // comes from sendReportImmediately.
        game.pause().resume();
        EventTracker.sendReportImmediately();

        assertEquals(Arrays.asList("Umeng onPause", "Umeng onResume", "Umeng flush"), sent());
    }

    @Test
    public void facebookStandardEvents() {
        // FacebookTracker is called directly, so only the Facebook tag logs, and the currency
        // passes through as EUR rather than the USD the fan-out uses.
        FacebookTracker.logPurchaseEvent("EUR", 1.5);
        FacebookTracker.logCompletedTutorialEvent("intro", "tutorial", true);

        // The true success flag reaches the Bundle as fb_success=1.
        assertEquals(Arrays.asList(
            "FacebookAppEvents logPurchase 1.5 EUR",
            "FacebookAppEvents logEvent fb_mobile_tutorial_completion Bundle[{fb_content=tutorial, fb_success=1, fb_content_id=intro}]"), sent());
    }
}
