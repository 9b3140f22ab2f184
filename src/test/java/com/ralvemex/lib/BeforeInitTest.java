/*
 * Robolectric tests that call the tracker and sign-in bridges on a plain Activity, with no game
 * activity, and check that early calls are ignored or answered with empty values.
 */
package com.ralvemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ralvemex.lib.signin.SignInFacebook;
import com.ralvemex.lib.signin.SignInGoogle;
import com.ralvemex.lib.tracker.EventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * What the bridges answer before the game activity has started them. Each test class runs in a
 * process of its own, so nothing here has been started yet.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeInitTest {
    /** T1: tracking is on only after preInit and then init; the device ID and Umeng's session need preInit only. */
    @Test
    public void trackingStartsOnlyAfterPreInitAndInit() {
        // The Activity is a plain one, not AppActivity, and is never set up, so nothing in its
        // lifecycle starts a bridge.
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        EventTracker.init(activity);
        EventTracker.trackEvent("early");
        EventTracker.onPause();
        assertEquals("", EventTracker.getDeviceID());

        EventTracker.preInit(activity.getApplication());
        String deviceId = EventTracker.getDeviceID();
        assertFalse(deviceId.isEmpty());
        // The ID is read twice to show that it stays fixed once made.
        assertEquals(deviceId, EventTracker.getDeviceID());
        // onResume already reaches Umeng, because Umeng's session methods check only preInit's
        // flag. The trackEvent between preInit and init sends nothing.
        EventTracker.onResume();
        EventTracker.trackEvent("between");

        EventTracker.init(activity);
        EventTracker.trackEvent("ready");

        // No line for early or between appears here, and the onPause before preInit leaves no
        // trace.
        assertEquals(Arrays.asList(
            "AppsFlyer init appsflyer-placeholder-key",
            "AppsFlyer startTracking",
            "AppsFlyer setCurrencyCode USD",
            "Umeng init umeng-placeholder-key default 1",
            "TalkingData init talkingdata-placeholder-id default",
            "Umeng onResume",
            "Umeng game init",
            "TalkingData setAccount " + deviceId,
            "FacebookAppEvents logEvent ready",
            "Umeng onEvent ready {}",
            "AppsFlyer trackEvent ready {}",
            "TalkingData onEvent ready {}",
            "FirebaseAnalytics logEvent ready Bundle[{}]"),
            GameNatives.logs("FacebookAppEvents", "Umeng", "AppsFlyer", "TalkingData", "FirebaseAnalytics"));
    }

    @Test
    public void signInAnswersEmptyBeforeInit() {
        SignInFacebook.login();
        SignInFacebook.logout();
        SignInFacebook.onActivityResult(0, 0, null);
        assertFalse(SignInFacebook.isInit());
        assertFalse(SignInFacebook.isLogin());
        // Sign-ins that were never started answer with empty strings and false rather than
        // throwing.
        assertEquals("", SignInFacebook.getAccessToken());
        assertEquals("", SignInFacebook.getUID());
        assertEquals("", SignInFacebook.reloadUserGraph());

        SignInGoogle.signIn(false);
        SignInGoogle.signOut();
        SignInGoogle.onResume();
        assertFalse(SignInGoogle.isSignedIn());
        // Before init, Google sign-in gives null for the account.
        assertNull(SignInGoogle.getSignInAccount());
    }
}
