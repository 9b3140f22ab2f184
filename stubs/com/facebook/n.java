// Stand-in for the Facebook SDK's start-up state (outside code, not served in this form).
package com.facebook;

/**
 * The SDK starts with the app, so it is always initialized.
 */
public class n {
    public static boolean a() {
        return true;
    }
}
