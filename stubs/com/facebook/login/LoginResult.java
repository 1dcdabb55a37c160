package com.facebook.login;

/** Stand-in for the Facebook SDK's LoginResult; the login's token is AccessToken's current one. */
public class LoginResult {
}
