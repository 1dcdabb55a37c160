package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.ShareContent;

import java.util.UUID;

/**
 * Stand-in for the Facebook SDK's ShareApi: posts with the current token, which succeeds with a
 * new post id where the token holds publish_actions.
 */
public class ShareApi {
    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        // Answers at once, with no network post as in the SDK.
        if (token != null && token.getPermissions().contains("publish_actions")) {
            callback.onSuccess(new Sharer.Result(UUID.randomUUID().toString()));
        } else {
            callback.onError(new FacebookException("publish_actions not granted"));
        }
    }
}
