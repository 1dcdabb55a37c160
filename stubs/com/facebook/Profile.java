package com.facebook;

/** Stand-in for the Facebook SDK's Profile: one exists once a login succeeded. */
public class Profile {
    private static Profile current;

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void setCurrentProfile(Profile profile) {
        current = profile;
    }
}
