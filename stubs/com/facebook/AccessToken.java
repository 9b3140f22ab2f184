// Stand-in for the Facebook SDK's access token (a sign-in service, not rebuilt).
package com.facebook;

/**
 * The token kept by the last login. Tokens of this stand-in do not expire.
 */
public class AccessToken {
    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static void setCurrent(AccessToken accessToken) {
        current = accessToken;
    }

    /** The current token, or null when nobody is logged in. */
    public static AccessToken a() {
        return current;
    }

    /** Whether the token has expired. */
    public boolean m() {
        return false;
    }

    /** The token string. */
    public String d() {
        return token;
    }
}
