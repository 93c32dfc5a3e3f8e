/*
 * Stand-in for the store's in-app billing service. Nothing can be paid here: a purchase is
 * answered as cancelled by the user and no product is owned, unless a test's own call to
 * grantForTest grants one. Owned products are kept in the store's own preferences, each with the
 * developer payload it was granted with.
 */
package com.android.vending.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class BillingService {

    private final SharedPreferences owned;

    public BillingService(Context context) {
        owned = context.getSharedPreferences("billing_store", Context.MODE_PRIVATE);
    }

    /** The owned products: sku to developer payload. */
    public Map<String, ?> getPurchases() {
        return owned.getAll();
    }

    /** Returns the payload of the owned product, or null when the purchase is not paid. */
    public String buy(String sku, String developerPayload) {
        return owned.getString(sku, null);
    }

    public void grantForTest(String sku, String developerPayload) {
        owned.edit().putString(sku, developerPayload).commit();
    }
}
