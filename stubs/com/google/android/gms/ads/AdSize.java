package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdSize: only the banner size is used. */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
