/*
 * Handles the result of a purchase started from MainActivity. It stops if billing was torn down or
 * the purchase failed, then has the activity check the purchase. When the product matches the
 * license key, it unlocks premium and thanks the user.
 */
package net.sysarel.smartunlockuniversal;

import android.util.Log;
import net.sysarel.smartunlockuniversal.billing.IabResult;
import net.sysarel.smartunlockuniversal.billing.OnPurchaseFinishedListener;
import net.sysarel.smartunlockuniversal.billing.Purchase;

// Callback for when a purchase is finished
class PurchaseListener implements OnPurchaseFinishedListener {
    final MainActivity activity;

    PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.e(DeviceStorage.TAG, "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (activity.billingHelper == null) return;

        if (result.isFailure()) {
            Log.e(DeviceStorage.TAG, "Info: purchasing" + result);
            return;
        } else if (!activity.runPurchaseAction(purchase)) {
            activity.showMessage("Error purchasing. Authenticity verification failed.");
            return;
        }

        Log.e(DeviceStorage.TAG, "Purchase successful.");

        // A verified purchase of any other product is logged as successful but changes nothing
        // here.
        if (purchase.getSku().equals(MainActivity.licenseKey)) {
            // bought the premium upgrade!
            Log.d(DeviceStorage.TAG, "Purchase is premium upgrade. Congratulating user.");

            activity.upgradeToPremium();
            activity.showThanks();
        }
    }
}
