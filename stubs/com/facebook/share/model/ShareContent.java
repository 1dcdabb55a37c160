package com.facebook.share.model;

/** Stand-in for the Facebook SDK's ShareContent: what is shared; its details stay unused. */
public abstract class ShareContent {
}
