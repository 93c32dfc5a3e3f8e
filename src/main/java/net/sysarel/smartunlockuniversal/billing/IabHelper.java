/*
 * Wraps BillingService behind listener-style methods. startSetup must run first, because while
 * service is null a query reports not set up; dispose returns the helper to that state.
 */
package net.sysarel.smartunlockuniversal.billing;

import android.app.Activity;
import android.content.Context;
import com.android.vending.billing.BillingService;

import java.util.Map;

/**
 * Talks to the store's billing service: setup, the query of owned products and the purchase
 * flow. Each result reaches its listener before the call returns.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int IABHELPER_NOT_SET_UP = -1008;

    Context context;
    BillingService service;

    public IabHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startSetup(OnSetupFinishedListener listener) {
        service = new BillingService(context);
        // Setup reports success once the service object exists.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    Inventory queryInventory() throws IabException {
        // This also holds after dispose, so a query then passes IABHELPER_NOT_SET_UP to the
        // listener instead of throwing.
        if (service == null)
            throw new IabException(IABHELPER_NOT_SET_UP, "IAB helper is not set up.");
        Inventory inventory = new Inventory();
        // Each entry maps a sku to its payload string, which gives one Purchase per owned sku.
        for (Map.Entry<String, ?> owned : service.getPurchases().entrySet())
            inventory.addPurchase(new Purchase(owned.getKey(), (String) owned.getValue()));
        return inventory;
    }

    public void queryInventoryAsync(OnInventoryListener listener) {
        try {
            Inventory inventory = queryInventory();
            listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
        } catch (IabException e) {
            listener.onQueryInventoryFinished(e.getResult(), null);
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, OnPurchaseFinishedListener listener, String payload) {
        // A null payload from buy is read as the user cancelling. Any other value becomes the
        // Purchase's developer payload, which MainActivity compares with its own.
        String paidPayload = service.buy(sku, payload);
        if (paidPayload == null)
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled."), null);
        else
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku, paidPayload));
    }

    public void dispose() {
        service = null;
    }
}
