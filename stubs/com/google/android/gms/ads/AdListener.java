package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' AdListener (the ad service is not rebuilt). */
public interface AdListener {
    /**
     * Every method must be implemented here; the SDK's class makes each optional.
     */
    void onAdLoaded();

    void onAdFailedToLoad(LoadAdError error);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
