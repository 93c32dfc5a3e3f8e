package net.sysarel.smartunlockuniversal;

import android.util.Log;
import net.sysarel.smartunlockuniversal.billing.IabResult;
import net.sysarel.smartunlockuniversal.billing.OnSetupFinishedListener;

/**
 * Starts the inventory query once billing setup succeeds.
 */
class SetupListener implements OnSetupFinishedListener {
    final MainActivity activity;

    SetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.e(DeviceStorage.TAG, "Problem setting up In-app Billing: " + result);
        } else if (activity.billingHelper != null) {
            // Only go on if we haven't been disposed of in the meantime.
            Log.e(DeviceStorage.TAG, "IAB Fully set up!");
            // The listener passed here is activity.setupListener, not a new InventoryListener. The
            // query result is delivered to whatever that field holds.
            activity.billingHelper.queryInventoryAsync(activity.setupListener);
        }
    }
}
