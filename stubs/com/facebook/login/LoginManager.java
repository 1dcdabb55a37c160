package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Stand-in for the Facebook SDK's LoginManager: a login starts an activity for result. An OK
 * result grants the permissions asked for and makes a Profile, a result with an "error" extra
 * fails, and any other result is a cancel.
 */
public class LoginManager {
    public static final int REQUEST_CODE = 0xFB01;
    private static final LoginManager instance = new LoginManager();
    private Collection<String> requested = new ArrayList<String>();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager manager, final FacebookCallback<LoginResult> callback) {
        manager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (data != null && data.hasExtra("error")) {
                    callback.onError(new FacebookAuthorizationException(data.getStringExtra("error")));
                } else if (resultCode == Activity.RESULT_OK) {
                    // Grants every permission asked for, unlike the Facebook SDK, which grants
                    // only what the user allowed.
                    AccessToken.setCurrentAccessToken(new AccessToken(new HashSet<String>(requested)));
                    Profile.setCurrentProfile(new Profile());
                    callback.onSuccess(new LoginResult());
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        requested = permissions;
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
