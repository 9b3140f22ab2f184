/*
 * Robolectric tests that drive AdsFacebookController through a real AppActivity and compare the
 * ordered native callbacks with an expected list. @Config installs GameNatives.Ads as a shadow,
 * and the assertions read the sequence from GameNatives.calls. Each test starts a fresh activity,
 * and idle runs the main looper so that posted UI work and its reports are done before the
 * assertions.
 */
package com.ralvemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ralvemex.lib.ads.AdsGroupController;
import com.ralvemex.lib.ads.facebook.AdsFacebookController;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * A1-A3: the game loads and shows ads by placement id, and each result reaches its natives on the
 * GL thread. The ad types reach them as ordinals: 0 page, 1 video, 2 other.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameNatives.Ads.class)
public class AdsTest {
    private AppActivity activity;

    @Before
    public void startGame() {
        // Cleared first, because the static list would otherwise carry entries from earlier tests.
        GameNatives.calls.clear();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsShowsAndIsReplacedAfterItsClose() {
        AdsFacebookController.loadPage("page-1");
        idle();
        assertTrue(AdsFacebookController.isLoaded("page-1"));

        AdsFacebookController.show("page-1", 3);
        idle();
        // After the show the unit no longer counts as loaded, so the game must load again before
        // the next show.
        assertFalse(AdsFacebookController.isLoaded("page-1"));

        // As the test's name states, the closed unit is replaced here by a new one, which reports
        // ready a second time.
        AdsFacebookController.loadPage("page-1");
        idle();
        // closed 3 true 0 means position 3, shown, and the Page ordinal 0.
        assertEquals(Arrays.asList("ready page-1", "closed 3 true 0", "ready page-1"), GameNatives.calls);
    }

    @Test
    public void rewardedVideoReportsItsRewardOnClose() {
        AdsFacebookController.loadVideo("video-1");
        idle();
        AdsFacebookController.show("video-1", 5);
        idle();

        // The game comes back before the video has completed: the close is reported once, unrewarded.
        AdsFacebookController.loadVideo("video-1");
        idle();
        AdsFacebookController.show("video-1", 6);
        // Resuming before the video completes makes onResume deliver onHidden to the showing unit,
        // which then reports its close unrewarded.
        new Instrumentation().callActivityOnResume(activity);
        idle();

        assertEquals(Arrays.asList("ready video-1", "closed 5 true 1", "ready video-1", "closed 6 false 1"), GameNatives.calls);
    }

    @Test
    public void bannerShowsOneAtATimeInTheContainer() {
        AdsFacebookController.loadBanner("banner-1");
        AdsFacebookController.loadBanner("banner-2");
        idle();
        ViewGroup container = AdsGroupController.getOrCreateBannerViewContainer();
        // Both banners attach to the shared container as soon as they load, while the container
        // stays hidden until a show.
        assertEquals(2, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());

        AdsFacebookController.show("banner-1", 2);
        // This is checked before idle because the test runs on the main looper's thread, where
        // runOnUiThread runs its work at once.
        assertEquals(View.VISIBLE, container.getVisibility());
        container.getChildAt(0).performClick();
        // Showing a second banner while one is on screen reports a close with false and the Other
        // ordinal 2, and banner-2 stays loaded.
        AdsFacebookController.show("banner-2", 4);
        idle();
        assertTrue(AdsFacebookController.isLoaded("banner-2"));

        AdsFacebookController.release("banner-1");
        idle();
        assertEquals(View.GONE, container.getVisibility());
        // Release removes banner-1's view, hides the container and clears the banner in shown. Its
        // close at position 2 is reported last.
        assertEquals(1, container.getChildCount());
        assertFalse(AdsGroupController.isBannerInShown());

        assertEquals(Arrays.asList("ready banner-1", "ready banner-2", "clicked 2", "closed 4 false 2", "closed 2 false 2"),
            GameNatives.calls);
    }

    @Test
    public void emptyPlacementIsNoFillAndCannotShow() {
        AdsFacebookController.loadPage("");
        idle();
        AdsFacebookController.show("", 4);
        idle();

        // The empty id fails its load as no fill, so the page unit exists but cannot show. The two
        // spaces surround the empty placement id.
        assertEquals(Arrays.asList("loadError  true", "closed 4 false 0"), GameNatives.calls);
    }
}
