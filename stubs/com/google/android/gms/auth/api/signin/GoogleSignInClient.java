// Stand-in for Google Sign-In (a sign-in service, not rebuilt): the client.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    /** The sign-in screen's intent. */
    public Intent a() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** The silent sign-in: it finds the kept account or fails. */
    public Task<GoogleSignInAccount> b() {
        // Fails synchronously here, while Google's silent sign-in may return a task that completes
        // later.
        if (GoogleSignIn.account == null) {
            return new Task<>(null, new ApiException("4: sign-in required"));
        }
        return new Task<>(GoogleSignIn.account, null);
    }

    /** Signs out: the kept account is dropped. */
    public Task<Void> c() {
        GoogleSignIn.account = null;
        return new Task<>(null, null);
    }
}
