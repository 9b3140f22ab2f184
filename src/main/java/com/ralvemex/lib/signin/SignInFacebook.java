/*
 * Static bridge between the Facebook login and share SDK and the native code reached through
 * AppActivity. init stores the activity and registers a login callback on loginManager and a share
 * callback on shareDialog, both under one CallbackManager that onActivityResult feeds. init must
 * therefore run first, and the activity must forward its results. login, logout and shareImage run
 * their SDK calls on the UI thread. Results come back through the callbacks and are posted to the
 * GL thread before they reach the native onLoginResult and onShareResult. The query methods return
 * false or an empty string until init has run and, where they need one, a login.
 */
package com.ralvemex.lib.signin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.b.u;
import com.facebook.share.c.a_2;
import com.facebook.share.model.SharePhoto;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

import org.cocos2dx.cpp.AppActivity;

public class SignInFacebook {
    // Request code under which the share dialog reports its result
    private static final int SHARE_REQUEST_CODE = 6420777;

    /**
     * Starts true and nothing in this class changes it. When it is false, init does nothing and
     * isInit stays false.
     */
    private static boolean enabled = true;
    /**
     * Set by init. The dispatch helpers cast it to AppActivity, so it must be one.
     */
    private static Activity activity = null;

    /**
     * Shared by the login and share callbacks; onActivityResult forwards results to it.
     */
    private static CallbackManager callbackManager;
    private static LoginManager loginManager;
    private static a_2 shareDialog;

    public static boolean isInit () {
        return enabled && activity != null;
    }

    public static boolean isLogin () {
        if (!isInit()) {
            return false;
        }

        AccessToken accessToken = AccessToken.a();
        return accessToken != null && !accessToken.m();
    }

    static void onLoginSucceeded () {
        sendLoginSuccess();
    }

    static void onLoginFailed () {
        sendLoginFailure();
    }

    static void onLogout () {
        sendLogout();
    }

    static void onShareFinished (boolean succeed) {
        onShareResult(succeed);
    }

    /**
     * Posts to the GL thread so that the native onShareResult runs there rather than on the UI or
     * SDK callback thread.
     */
    private static void sendShareResult (final boolean succeed) {
        ((AppActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onShareFinished(succeed);
            }
        });
    }

    private static void sendLoginSuccess () {
        dispatchLoginResult (true, AccessToken.a().d());
    }

    private static void sendLoginFailure () {
        // A failure carries an empty message.
        dispatchLoginResult (false, "");

    }
    private static void sendLogout () {
    }

    /**
     * Same thread hop as sendShareResult. The native side receives the success flag and the
     * message together.
     */
    private static void dispatchLoginResult (final boolean succeed, final String message) {
        ((AppActivity) activity).runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onLoginResult(succeed, message);
            }
        });
    }

    public static String getAccessToken () {
        if (!isInit()) {
            return "";
        }

        AccessToken accessToken = AccessToken.a();
        if (accessToken == null) {
            return "";
        }

        return accessToken.d();
    }

    public static String getUID () {
        if (!isLogin()) {
            return "";
        }

        Profile profile = Profile.a();
        if (profile == null) {
            return "";
        }

        return profile.c();
    }

    /**
     * Calling init again replaces the activity and creates a new CallbackManager and shareDialog,
     * so earlier registrations are no longer fed by onActivityResult.
     */
    public static void init (Activity activity_) {
        if (!enabled) {
            return;
        }

        activity = activity_;

        loginManager = LoginManager.a();
        callbackManager = CallbackManager.Factory.create();

        // Cancel and error both map to a login failure; only onSuccess reaches the native side as
        // a success.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult result) {
                Log.i("SignInFacebook", "Login succeed!");

                onLoginSucceeded();
            }

            @Override
            public void onCancel() {
                Log.i("SignInFacebook", "Login cancelled!");

                onLoginFailed();
            }

            @Override
            public void onError(FacebookException e) {
                Log.i("SignInFacebook", "Login error by " + e.toString());

                onLoginFailed();
            }
        });

        shareDialog = new a_2(activity);
        // The dialog's results arrive through callbackManager under SHARE_REQUEST_CODE, the code
        // that onActivityResult checks for cancellation.
        shareDialog.a(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Log.i("FacebookShare", "Success");

                sendShareResult(true);
            }

            @Override
            public void onCancel() {
                Log.i("FacebookShare", "Cancel");

                sendShareResult(false);
            }

            @Override
            public void onError(FacebookException error) {
                Log.i("FacebookShare", "Error");

                sendShareResult(false);
            }
        }, SHARE_REQUEST_CODE);

    }

    public static void login () {
        if (!isInit()) {
            return;
        }

        // An existing session is reported as a success at once, without showing the login UI.
        if (isLogin()) {
            Log.i("SignInFacebook", "Restore login succeed!");

            sendLoginSuccess();
        }
        else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Collection<String> permissions = new HashSet<>();

                    permissions.add("email");
                    permissions.add("public_profile");
                    loginManager.a(activity, permissions);
                }
            });
        }
    }

    public static void logout () {
        if (!isLogin()) {
            return;
        }

        // The native side gets no report here, because sendLogout is empty.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginManager.b();

                SignInFacebook.onLogout();

            }
        });
    }

    /**
     * Joins three profile fields with single tab characters, so the caller must split on tab. The
     * first field is the same value that getUID returns.
     */
    public static String reloadUserGraph () {
        if (!isLogin()) {
            return "";
        }

        Profile profile = Profile.a();

        if (profile == null) {
            return "";
        }

        String userData;

        userData = profile.c();
        userData += "\t";
        userData += profile.e();
        userData += "\t";
        userData += profile.d();

        return userData;
    }

    public static void shareImage (final String imagePath) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FileInputStream fis;
                try {
                    fis = new FileInputStream(imagePath);
                }
                catch (FileNotFoundException e) {
                    // A missing file is handled like an unsupported share and reported as a
                    // failure below.
                    fis = null;
                    e.printStackTrace();
                }

                // Shares only when the file opened and shareDialog accepts the u content class;
                // otherwise the failure is reported at once.
                if (fis != null && shareDialog.a(u.class)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);

                    SharePhoto photo = new SharePhoto.Builder().setBitmap(bitmap).c();

                    u content = new u.a_2().a(photo).a();

                    shareDialog.a(content);
                }
                else {
                    sendShareResult(false);
                }

                // Closes the stream on every path where it was opened.
                if (fis != null) {
                    try {
                        fis.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Must be called from the activity's onActivityResult. A share that comes back with
     * RESULT_CANCELED also reports a failure here.
     */
    public static void onActivityResult (int requestCode, int resultCode, Intent data) {
        if (!isInit()) {
            return;
        }

        // Results are forwarded first, so the SDK callbacks run before the explicit cancel report
        // below.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
            sendShareResult(false);
        }
    }

    /**
     * Implemented in native code and called only from the GL thread through dispatchLoginResult.
     */
    private static native void onLoginResult (boolean succeed, String message);

    private static native void onShareResult (boolean succeed);
}
