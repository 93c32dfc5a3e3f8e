package net.sysarel.smartunlockuniversal;

import android.util.Log;
import net.sysarel.smartunlockuniversal.billing.IabResult;
import net.sysarel.smartunlockuniversal.billing.Inventory;
import net.sysarel.smartunlockuniversal.billing.OnInventoryListener;
import net.sysarel.smartunlockuniversal.billing.Purchase;

// Listener that's called when we finish querying the items and subscriptions we own
class InventoryListener implements OnInventoryListener {
    /**
     * Holds the activity so the result can be written back into it.
     */
    final MainActivity activity;

    InventoryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        Log.d(DeviceStorage.TAG, "Query inventory finished.");

        // Have we been disposed of in the meantime? If so, quit.
        if (activity.billingHelper == null) return;

        // Is it a failure?
        if (result.isFailure()) {
            Log.e(DeviceStorage.TAG, "Failed to query inventory: " + result);
            return;
        }

        Log.d(DeviceStorage.TAG, "Query inventory was successful.");

        // The user is premium only if a purchase for licenseKey exists and runPurchaseAction
        // accepts it. Otherwise premium is reset to false, even if it was set earlier.
        Purchase premiumPurchase = inventory.getPurchase(MainActivity.licenseKey);
        activity.premium = (premiumPurchase != null &&
                activity.runPurchaseAction(premiumPurchase));
        Log.e(DeviceStorage.TAG, "User is " +
                (activity.premium ? "PREMIUM" : "NOT PREMIUM"));
        if (activity.premium) {
            // The upgrade only runs on a positive result. A negative query result never downgrades
            // an already-applied upgrade.
            activity.upgradeToPremium();
        }
    }
}
