/*
 * Connects the engine's purchase calls to a Google Play BillingClient and hands each paid product
 * id back to the engine through Base.pay. Create must run first, since it builds the client that
 * android_pay, android_restore and get_price use. A purchase's outcome comes back through
 * onPurchasesUpdated rather than as a return value. Both that callback and a restore send their
 * product strings to deliver, which turns each one into an int for Base.pay.
 */
package com.fentavik;

import android.content.Intent;

import cn.fentavik.ayc2en.Girls2;

import com.android.billingclient.api.BillingClient;

import java.util.List;

/**
 * Google Play in-app purchases. The engine's product ids are the store's products; each product
 * paid for is delivered to the engine through Base.pay.
 */
public class Fiap implements Girls2.LifeCycle, BillingClient.PurchasesUpdatedListener {
    private BillingClient billingClient;

    @Override
    public void Create() {
        // Until this runs billingClient is null, so a pay, restore or price call made before
        // Create throws NullPointerException.
        billingClient = new BillingClient(Base.mActivity, this);
    }

    @Override
    public void Restart() {
    }

    @Override
    public void Resume() {
    }

    @Override
    public void Start() {
    }

    @Override
    public void Pause() {
    }

    @Override
    public void Stop() {
    }

    @Override
    public void Destory() {
    }

    @Override
    public void ActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void android_pay(int productId) {
        // The int id is sent to the store as its decimal string, so 13 becomes "13".
        billingClient.launchBillingFlow(Base.mActivity, String.valueOf(productId));
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<String> products) {
        // Any other code, such as a cancel, delivers nothing, and an OK with an empty list
        // delivers nothing as well.
        if (responseCode == BillingClient.OK) {
            deliver(products);
        }
    }

    public void android_restore() {
        deliver(billingClient.queryPurchases());
    }

    private void deliver(List<String> products) {
        for (String product : products) {
            // Each product string must be a decimal int, so "19" becomes Base.pay(19). A
            // non-numeric string throws NumberFormatException and leaves the rest of the list
            // undelivered.
            Base.pay(Integer.parseInt(product));
        }
    }

    public String get_price(int productId) {
        String price = billingClient.getPrice(String.valueOf(productId));
        // A product the store doesn't price gives "" rather than null, so get_price(9) returns "".
        return price == null ? "" : price;
    }
}
