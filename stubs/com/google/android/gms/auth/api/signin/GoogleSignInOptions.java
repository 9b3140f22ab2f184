// Stand-in for Google Sign-In (a sign-in service, not rebuilt): sign-in options. The stand-in has
// nothing to set in them.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default sign-in. */
    public static final GoogleSignInOptions f = new GoogleSignInOptions();

    public static class Builder {
        /**
         * Ignores the given options, while Google's builder copies their settings.
         */
        public Builder(GoogleSignInOptions options) {
        }

        /** Builds the options. */
        public GoogleSignInOptions c() {
            return new GoogleSignInOptions();
        }
    }
}
