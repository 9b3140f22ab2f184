/*
 * Records what the game's native side would receive. Robolectric shadows replace the static native
 * methods of SignInFacebook and AdsFacebookController, and each replaced call appends one
 * formatted string to a shared static list. Tests clear that list, drive the Java code, and then
 * compare the list with the calls they expect, in order. logs() reads android.util.Log output the
 * same way, from ShadowLog. A shadow class here only takes effect in a test class that names it in
 * @Config.
 */
package com.ralvemex.lib;

import com.ralvemex.lib.ads.facebook.AdsFacebookController;
import com.ralvemex.lib.signin.SignInFacebook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the game's native side, which has no library here: shadows of the classes that
 * declare the natives record each native call, in order. The analytics stand-ins' log lines are
 * read the same way.
 */
public class GameNatives {
    /**
     * Static and shared by every test run in the same JVM, so each test must clear it before it
     * starts, as SignInTest does.
     */
    public static final List<String> calls = new ArrayList<>();

    /** The log lines of the given tags, in order, each as "tag message". */
    public static List<String> logs(String... tags) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            for (String tag : tags) {
                if (tag.equals(item.tag)) {
                    // A tag that is given twice adds each matching line twice, because the inner
                    // loop does not stop at a match. For example, Log.i("AppsFlyer",
                    // "startTracking") gives "AppsFlyer startTracking".
                    lines.add(item.tag + " " + item.msg);
                }
            }
        }
        return lines;
    }

    @Implements(SignInFacebook.class)
    public static class Facebook {
        @Implementation
        protected static void onLoginResult(boolean succeed, String message) {
            // A null message shows as "null", and an empty one leaves a trailing space, as in
            // "onLoginResult false ".
            calls.add("onLoginResult " + succeed + " " + message);
        }

        @Implementation
        protected static void onShareResult(boolean succeed) {
            calls.add("onShareResult " + succeed);
        }
    }

    @Implements(AdsFacebookController.class)
    public static class Ads {
        @Implementation
        protected static void nativeOnAdsReady(String placementId) {
            calls.add("ready " + placementId);
        }

        @Implementation
        protected static void nativeOnAdsLoadError(String placementId, boolean noFill) {
            calls.add("loadError " + placementId + " " + noFill);
        }

        @Implementation
        protected static void nativeOnAdsClicked(int position) {
            calls.add("clicked " + position);
        }

        @Implementation
        protected static void nativeOnAdsClosed(int position, boolean success, int adsType) {
            calls.add("closed " + position + " " + success + " " + adsType);
        }
    }
}
