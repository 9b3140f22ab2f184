/*
 * Drives the game's sign-in code end to end inside Robolectric. Each test starts AppActivity,
 * calls the static SignInFacebook or SignInGoogle entry points, and plays the part of the service
 * screens they open. answer() takes an intent that the activity started for a result and feeds a
 * result back through AppActivity.onActivityResult. Reports meant for the natives are posted to
 * the main looper, which this test treats as the GL thread, so they appear in GameNatives.calls
 * only after idleGlThread() has run that looper.
 */
package com.ralvemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.login.LoginManager;
import com.facebook.share.c.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.ralvemex.lib.signin.SignInFacebook;
import com.ralvemex.lib.signin.SignInGoogle;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * F1-F4, G1, G2: the screens of the sign-in services answer through the game activity's
 * onActivityResult, and the results reach the game's natives on the GL thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameNatives.Facebook.class)
public class SignInTest {
    /**
     * Gives each test a fresh directory that is deleted afterwards; the share test writes its
     * image there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so that a test can drive the lifecycle later, as the Google test does with pause and
     * resume.
     */
    private ActivityController<AppActivity> game;
    /**
     * Records every activity that the game starts for a result, so that tests can answer those
     * screens or check that none was opened.
     */
    private ShadowActivity screen;

    @Before
    public void startGame() {
        // The list is static, so entries left by an earlier test would otherwise leak into this
        // one.
        GameNatives.calls.clear();
        // setup() takes the activity through create, start and resume, so the game is in the
        // foreground before any sign-in call.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        screen = shadowOf(game.get());
    }

    /** Answers the screen that the game opened last, and returns its action. */
    private String answer(int resultCode, Intent data) {
        // Taking the entry removes it from the shadow's record, so a later call or an assertNull
        // check sees only screens opened after this one. If no screen was opened, this is null and
        // the next line throws.
        ShadowActivity.IntentForResult opened = screen.getNextStartedActivityForResult();
        // The shadow finds the request code that the intent was started with, so the result
        // reaches the callback registered under that code.
        screen.receiveResult(opened.intent, resultCode, data);
        return opened.intent.getAction();
    }

    private static void idleGlThread() {
        // idle() runs everything already posted to the main looper, including reports posted while
        // earlier reports run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void facebookLoginKeepsTheAccountUntilLogout() {
        SignInFacebook.login();
        assertEquals(LoginManager.ACTION_LOGIN, answer(Activity.RESULT_OK, new Intent()
            .putExtra(LoginManager.EXTRA_TOKEN, "token-1")
            .putExtra(LoginManager.EXTRA_USER_ID, "42")
            .putExtra(LoginManager.EXTRA_FIRST_NAME, "Ada")
            .putExtra(LoginManager.EXTRA_NAME, "Ada King")));
        // Nothing has been reported before the looper runs, which shows that the login result is
        // posted rather than called directly.
        assertTrue(GameNatives.calls.isEmpty());
        idleGlThread();
        assertEquals(Arrays.asList("onLoginResult true token-1"), GameNatives.calls);

        assertTrue(SignInFacebook.isLogin());
        assertEquals("token-1", SignInFacebook.getAccessToken());
        assertEquals("42", SignInFacebook.getUID());
        // The fields are joined by tabs in the order id, full name, first name: "42", "Ada King",
        // "Ada" give "42\tAda King\tAda".
        assertEquals("42\tAda King\tAda", SignInFacebook.reloadUserGraph());

        // A kept token is reported at once, without the login screen.
        SignInFacebook.login();
        // A null here means the second login opened no screen at all.
        assertNull(screen.getNextStartedActivityForResult());
        idleGlThread();
        assertEquals(Arrays.asList("onLoginResult true token-1", "onLoginResult true token-1"), GameNatives.calls);

        SignInFacebook.logout();
        assertFalse(SignInFacebook.isLogin());
        // After logout the getters return empty strings, not null.
        assertEquals("", SignInFacebook.getAccessToken());
        assertEquals("", SignInFacebook.getUID());
    }

    @Test
    public void cancelledFacebookLoginFails() {
        SignInFacebook.login();
        answer(Activity.RESULT_CANCELED, null);
        idleGlThread();

        // A cancel is reported as a failure with an empty message, which is why the expected entry
        // ends in a space.
        assertEquals(Arrays.asList("onLoginResult false "), GameNatives.calls);
        assertFalse(SignInFacebook.isLogin());
    }

    @Test
    public void shareImageReportsTheShareScreensAnswer() throws Exception {
        File image = folder.newFile("shot.png");
        // Gives the image some bytes so that its path names a real file; the second share uses a
        // path that is never created.
        Files.write(image.toPath(), new byte[] {1, 2, 3});

        SignInFacebook.shareImage(image.getPath());
        assertEquals(a_2.ACTION_SHARE, answer(Activity.RESULT_OK, null));
        // The first share is answered before this call, so any screen recorded afterwards could
        // only come from this share.
        SignInFacebook.shareImage(new File(folder.getRoot(), "missing.png").getPath());
        assertNull(screen.getNextStartedActivityForResult());
        idleGlThread();

        // Both reports wait in the looper until idle, and they keep their posting order: the
        // answered share first, then the missing file.
        assertEquals(Arrays.asList("onShareResult true", "onShareResult false"), GameNatives.calls);
    }

    @Test
    public void googleSignInKeepsTheAccountUntilSignOut() {
        SignInGoogle.signIn(false);
        // A cancelled answer must leave no account behind.
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, answer(Activity.RESULT_CANCELED, null));
        assertFalse(SignInGoogle.isSignedIn());

        SignInGoogle.signIn(false);
        answer(Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-token"));
        assertTrue(SignInGoogle.isSignedIn());
        // The account holds the id token from the answer's extra.
        assertEquals("google-token", SignInGoogle.getSignInAccount().a());

        // The silent sign-in, on start and on each resume, finds the kept account.
        SignInGoogle.signIn(true);
        game.pause().resume();
        // Runs any sign-in work posted during resume before the check.
        idleGlThread();
        assertTrue(SignInGoogle.isSignedIn());

        SignInGoogle.signOut();
        idleGlThread();
        assertFalse(SignInGoogle.isSignedIn());
        assertNull(SignInGoogle.getSignInAccount());
        // Only the Facebook natives are recorded under this class's shadows, so an empty list
        // shows that the Google flow reported nothing to them.
        assertEquals(Collections.emptyList(), GameNatives.calls);
    }
}
