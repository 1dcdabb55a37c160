package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's FacebookSdk: there is no service to initialize. */
public class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
