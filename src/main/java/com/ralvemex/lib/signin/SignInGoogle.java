/*
 * Static holder for Google sign-in that keeps one string, idToken, in step with the signed-in
 * account. init must run first: it stores the activity and builds the client that every other path
 * uses. With silent set, requestSignIn waits on the task from client.b() and either stores its
 * account or clears idToken. Without it, requestSignIn launches the client.a() intent, whose
 * result returns through onActivityResult under GOOGLE_SIGN_IN_REQUEST_CODE. signOut, a failed
 * task and an ApiException all reset idToken to the empty string.
 */
package com.ralvemex.lib.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignInGoogle {
    // Request code of the interactive sign-in activity
    private static final int GOOGLE_SIGN_IN_REQUEST_CODE = 904111;

    private static Activity activity = null;
    private static GoogleSignInClient client = null;
    /**
     * Holds the value of account.a(), or "" when signed out or after a failure; it is never null.
     */
    private static String idToken = "";

    public static boolean isSignedIn () {
        // Before init there is no activity to query, so the check reports signed out.
        if (activity == null) {
            return false;
        }

        return getSignInAccount() != null;
    }

    public static GoogleSignInAccount getSignInAccount () {
        if (activity == null) {
            return null;
        }
        // Reads the account cached by Google Play services, so it can be non-null without any
        // signIn call in this run.
        return GoogleSignIn.getLastSignedInAccount(activity);
    }

    public static void init (Activity activity) {
        SignInGoogle.activity = activity;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.f)
            .c();

        // Build a GoogleSignInClient with the options specified by gso.
        client = GoogleSignIn.getClient(SignInGoogle.activity, gso);
    }

    /**
     * startingUp is passed through as the silent flag: true takes the client.b() path, and false
     * starts the sign-in activity.
     */
    public static void signIn (final boolean startingUp) {
        if (activity == null) {
            return;
        }

        // Moved to the UI thread, since the non-silent path starts an activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startSignIn(startingUp);
            }
        });
    }

    public static void signOut () {
        if (activity == null) {
            return;
        }

        if (!isSignedIn()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // idToken is cleared only once the task completes, and this happens whether or not
                // the task succeeded.
                client.c().addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        onSignedOut();
                    }
                });
            }
        });
    }

    static void onSignedOut () {
        clearToken();
    }

    static void startSignIn(boolean silent) {
        requestSignIn(silent);
    }

    private static void storeAccount (GoogleSignInAccount account) {
        // A null token is stored as "".
        idToken = account.a();
        if (idToken == null) {
            idToken = "";
        }
    }

    private static void requestSignIn(boolean silent) {
        if (silent) {
            client.b().addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    // When task.b() is false, the result is handled like a sign-out and idToken is
                    // cleared.
                    if (task.b()) {
                        storeAccount(task.d());
                    }
                    else {
                        onSignedOut();
                    }

                }
            });
        }
        else {
            // The result arrives in onActivityResult, which the activity must forward.
            activity.startActivityForResult(client.a(), GOOGLE_SIGN_IN_REQUEST_CODE);
        }
    }

    public static void onActivityResult (final int requestCode, final int resultCode, final Intent data) {
        // Other request codes are ignored, so the activity can pass every result through here.
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                storeAccount(account);
            }
            catch (ApiException e) {
                String msg = e.getMessage();
                // The fallback text keeps the log line non-empty when the exception has no
                // message.
                String log = msg != null && !msg.isEmpty() ? msg : "There is an unknown error with Google signing in.";
                Log.e("SignInGoogle", log);
                clearToken();

            }
        }
    }

    /**
     * Runs the silent client.b() path again. Without a prior init there is no activity, and
     * nothing happens.
     */
    public static void onResume () {
        if (activity == null) {
            return;
        }
        requestSignIn(true);
    }

    private static void clearToken() {
        idToken = "";
    }
}
