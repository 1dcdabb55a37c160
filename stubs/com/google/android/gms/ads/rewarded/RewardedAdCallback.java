package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' RewardedAdCallback. */
public interface RewardedAdCallback {
    void onRewardedAdOpened();

    void onRewardedAdClosed();

    void onUserEarnedReward(RewardItem reward);

    void onRewardedAdFailedToShow(int errorCode);
}
