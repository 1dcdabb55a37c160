package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Google Play billing (the store is not rebuilt). It holds a small catalogue of the
 * game's products and their prices. A purchase answers unpaid unless a test's own call has marked
 * the product paid, and queryPurchases reports the products so marked as owned.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** Products that the store takes as paid; only a test's own call adds to it. */
    public static final Set<String> paid = ConcurrentHashMap.newKeySet();

    private static final Map<String, String> prices = new HashMap<String, String>();

    static {
        String[] catalogue = {"7", "$0.99", "8", "$1.99", "10", "$2.99", "11", "$2.99", "12", "$2.99",
                "13", "$4.99", "14", "$1.99", "15", "$2.99", "16", "$2.99", "17", "$2.99", "18", "$2.99",
                "19", "$9.99", "96", "$0.99", "97", "$0.99", "98", "$0.99"};
        for (int i = 0; i < catalogue.length; i += 2) {
            prices.put(catalogue[i], catalogue[i + 1]);
        }
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<String> products);
    }

    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void launchBillingFlow(Activity activity, String product) {
        if (paid.contains(product)) {
            // The listener is called before this returns, unlike Google Play billing, where it
            // follows the purchase screen.
            listener.onPurchasesUpdated(OK, Collections.singletonList(product));
        } else {
            listener.onPurchasesUpdated(USER_CANCELED, Collections.<String>emptyList());
        }
    }

    public List<String> queryPurchases() {
        return new ArrayList<String>(paid);
    }

    /** The store's price for a product, or null for a product it doesn't list. */
    public String getPrice(String product) {
        return prices.get(product);
    }
}
