// Stand-in for Google Sign-In (a sign-in service, not rebuilt): a signed-in account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    /** The account's id token, null when none was given. */
    public String a() {
        return idToken;
    }
}
