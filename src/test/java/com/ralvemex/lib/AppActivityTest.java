/*
 * A Robolectric test that builds AppActivity and checks that startup reached every bridge. It
 * checks the tracker SDK log lines in a fixed order, that Facebook sign-in is initialised and that
 * Google sign-in can launch its intent. It also checks that a banner load gets a native ready and
 * that the banner container sits in the activity's content view.
 */
package com.ralvemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.ralvemex.lib.ads.AdsGroupController;
import com.ralvemex.lib.ads.facebook.AdsFacebookController;
import com.ralvemex.lib.signin.SignInFacebook;
import com.ralvemex.lib.signin.SignInGoogle;
import com.ralvemex.lib.tracker.EventTracker;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * S0: the game activity starts the trackers, both sign-ins and the ads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameNatives.Ads.class)
public class AppActivityTest {
    @Test
    public void startSetsEveryBridgeGoing() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        String deviceId = EventTracker.getDeviceID();
        // Order matters here: every preInit line comes before Umeng's game init and TalkingData's
        // account, and Umeng's session resume comes last, from the activity's resume.
        assertEquals(Arrays.asList(
            "AppsFlyer init appsflyer-placeholder-key",
            "AppsFlyer startTracking",
            "AppsFlyer setCurrencyCode USD",
            "Umeng init umeng-placeholder-key default 1",
            "TalkingData init talkingdata-placeholder-id default",
            "FirebaseTracker Init finished!",
            "FacebookTracker Init finished!",
            "Umeng game init",
            "TalkingData setAccount " + deviceId,
            "Umeng onResume"),
            GameNatives.logs("AppsFlyer", "Umeng", "TalkingData", "FirebaseTracker", "FacebookTracker"));

        assertTrue(SignInFacebook.isInit());
        // The test checks only that the sign-in intent is started for a result.
        SignInGoogle.signIn(false);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        AdsFacebookController.loadBanner("banner");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ready banner"), GameNatives.calls);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView places the container under the activity's content frame,
        // android.R.id.content.
        assertSame(content, AdsGroupController.getOrCreateBannerViewContainer().getParent());
    }
}
