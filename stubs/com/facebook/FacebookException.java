package com.facebook;

/** Stand-in for the Facebook SDK's FacebookException (the sign-in service is not rebuilt). */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
