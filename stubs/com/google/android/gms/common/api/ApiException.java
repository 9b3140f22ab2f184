// Stand-in for Play services' API error (part of a sign-in service, not rebuilt).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /**
     * Google's ApiException takes a Status, not a message.
     */
    public ApiException(String message) {
        super(message);
    }
}
