// Stand-in for the Facebook SDK's user profile (a sign-in service, not rebuilt).
package com.facebook;

/**
 * The profile of the user of the last login.
 */
public class Profile {
    private static Profile current;

    private final String id;
    private final String firstName;
    private final String name;

    public Profile(String id, String firstName, String name) {
        this.id = id;
        this.firstName = firstName;
        this.name = name;
    }

    public static void setCurrent(Profile profile) {
        current = profile;
    }

    /** The current profile, or null when nobody is logged in. */
    public static Profile a() {
        return current;
    }

    /** The user's id. */
    public String c() {
        return id;
    }

    /** The user's first name. */
    public String d() {
        return firstName;
    }

    /** The user's full name. */
    public String e() {
        return name;
    }
}
