/*
 * Checks that MainActivity's premium flag and full version banner follow what the billing service
 * reports as owned. Each test seeds an owned product with grantForTest, which stores the sku and
 * its developer payload in the service's own preferences. Whether the grant comes before or after
 * the activity is built decides what its startup query finds.
 */
package net.sysarel.smartunlockuniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import com.android.vending.billing.BillingService;
import net.sysarel.smartunlockuniversal.billing.IabHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    static int banner(MainActivity main) {
        return main.findViewById(R.id.full_version_banner).getVisibility();
    }

    @Test
    public void anUnpaidPurchaseChangesNothing() {
        MainActivity main = Steps.main();
        // Nothing is granted, so the service's buy returns null. The test expects no premium flag,
        // no stored premiumPref and the banner still shown.
        main.findViewById(R.id.full_version_banner).performClick();
        assertFalse(main.premium);
        assertFalse(Steps.prefs().contains(AppConstants.premiumPref));
        assertEquals(View.VISIBLE, banner(main));
    }

    @Test
    public void aProductBoughtFromThisDeviceMakesTheUserPremiumAtStart() {
        // The first Steps.main() only supplies the device payload. The grant must precede the
        // second Steps.main(), whose startup query then finds the product.
        new BillingService(Steps.app()).grantForTest(MainActivity.licenseKey, Steps.main().devicePayload());
        MainActivity main = Steps.main();
        assertTrue(main.premium);
        assertEquals(View.GONE, banner(main));
        Steps.ready();
        BluetoothActivity screen = Steps.pick(main, R.id.select_bt, BluetoothActivity.class);
        assertTrue(screen.isPremium);
    }

    @Test
    public void aProductWithAnotherPayloadIsRefused() {
        // The stored payload differs from devicePayload(), so the owned product must not count.
        new BillingService(Steps.app()).grantForTest(MainActivity.licenseKey, "another device");
        MainActivity main = Steps.main();
        assertFalse(main.premium);
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The purchase result is delivered through the main looper, so it is idled before the
        // newest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error purchasing. Authenticity verification failed.", shadowOf(message).getMessage());
        assertFalse(main.premium);
        assertEquals(View.VISIBLE, banner(main));
    }

    @Test
    public void aQueryBeforeSetupFailsToItsListener() {
        MainActivity main = Steps.main();
        new BillingService(Steps.app()).grantForTest(MainActivity.licenseKey, main.devicePayload());
        // A fresh IabHelper has not been set up, so its query must fail to the listener and leave
        // premium false. The grant came after main was built, so only main's own helper, set up
        // during start, finds it.
        new IabHelper(main).queryInventoryAsync(main.setupListener);
        assertFalse(main.premium);
        main.billingHelper.queryInventoryAsync(main.setupListener);
        assertTrue(main.premium);
    }
}
