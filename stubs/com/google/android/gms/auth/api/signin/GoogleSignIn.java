// Stand-in for Google Sign-In (a sign-in service, not rebuilt). It keeps the signed-in account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * The sign-in screen answers with the account's id token under EXTRA_ID_TOKEN; an answer without
 * it is a cancel.
 */
public class GoogleSignIn {
    public static final String EXTRA_ID_TOKEN = "id_token";

    /**
     * The account lives only in this static field and is lost when the process ends, whereas
     * Google Sign-In keeps it on the device.
     */
    static GoogleSignInAccount account;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ID_TOKEN)) {
            return new Task<>(null, new ApiException("12501: sign-in cancelled"));
        }
        account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID_TOKEN));
        return new Task<>(account, null);
    }
}
