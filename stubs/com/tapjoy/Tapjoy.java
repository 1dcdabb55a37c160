package com.tapjoy;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the TapJoy offer-wall SDK (an ad service, not rebuilt): showOffers opens the wall
 * as an activity, and the wall earns points only when a test's own call to earn says so.
 */
public class Tapjoy {
    public interface TJEarnedCurrencyListener {
        void onEarnedCurrency(String currencyName, int amount);
    }

    private static TJEarnedCurrencyListener listener;

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener earnedListener) {
        listener = earnedListener;
    }

    public static void showOffers(Activity activity) {
        activity.startActivity(new Intent("com.tapjoy.OFFER_WALL"));
    }

    public static void earn(int amount) {
        listener.onEarnedCurrency("coins", amount);
    }
}
