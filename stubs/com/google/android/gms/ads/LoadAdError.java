package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' LoadAdError; the stand-in ads never fail to load. */
public class LoadAdError {
    private String message;

    public String getMessage() {
        return message;
    }
}
