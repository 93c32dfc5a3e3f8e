/*
 * Hosts the safe spot list and the options drawer. Every change to the spots ends here: results
 * from the Wi-Fi, Bluetooth and PIN screens update items, then spotsChanged stores them and
 * re-checks the service. The service runs only while a password is stored, the admin is active and
 * at least one spot exists, and onResume and every change test this. The full version flag is kept
 * in preferences, so the banner hides before billing answers.
 */
package net.sysarel.smartunlockuniversal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import net.sysarel.smartunlockuniversal.billing.IabHelper;
import net.sysarel.smartunlockuniversal.billing.Purchase;

import java.util.ArrayList;
import java.util.UUID;

/**
 * The saved safe spots and the options drawer. Sets billing up, stores every change to the spots
 * and keeps the service running once a password, the device admin and a spot are there.
 */
public class MainActivity extends Activity {
    /**
     * Request codes for the PIN screen and the device admin prompt. Results 163 and 164 in
     * onActivityResult carry a Wi-Fi network and Bluetooth devices, as their extras show.
     */
    static final int REQUEST_PIN = 165, REQUEST_ADMIN = 166;
    static String licenseKey = PremiumSku.getSku();

    boolean premium;
    /**
     * Mirrors items.size() for startServiceIfReady, and spotsChanged updates it after each edit.
     */
    int itemCount;
    IabHelper billingHelper;
    InventoryListener setupListener = new InventoryListener(this);
    DrawerLayout drawerLayout;
    DrawerAdapter drawerAdapter;
    WifiListAdapter itemAdapter;
    /**
     * Raw list of WifiItem, which the spot adapter and the listeners use directly. A change is
     * saved only through spotsChanged.
     */
    ArrayList items;
    SharedPreferences prefs;
    final IconUpdateReceiver iconUpdateReceiver = new IconUpdateReceiver(this);
    final ContentFragment contentFragment = new ContentFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        items = DeviceStorage.loadDevices(prefs);
        itemCount = items.size();

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerAdapter = new DrawerAdapter(this, R.layout.drawer_list_item,
                getResources().getStringArray(R.array.drawer_options), false);
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        findViewById(R.id.full_version_banner).setOnClickListener(new LayoutClickListener(this));
        if (prefs.getBoolean(AppConstants.premiumPref, false))
            upgradeToPremium();
        getActionBar().setDisplayHomeAsUpEnabled(true);

        getFragmentManager().beginTransaction().replace(R.id.content_frame, contentFragment).commit();
        // The service reports on ICONS_ACTION which spot matched. The receiver stays registered
        // for the activity's whole life and is removed in onDestroy.
        registerReceiver(iconUpdateReceiver, new IntentFilter(Servicio.ICONS_ACTION));

        billingHelper = new IabHelper(this);
        billingHelper.startSetup(new SetupListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so a password or admin granted elsewhere starts
        // the service. AdminReceiver sets LOCK_CHANGED and drops the password when the lock
        // changed outside the app, so the PIN screen opens in its changed mode.
        startServiceIfReady();
        if (prefs.getBoolean(PrefKey.LOCK_CHANGED.toString(), false))
            openPinScreen(true);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(iconUpdateReceiver);
        billingHelper.dispose();
        billingHelper = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home)
            return super.onOptionsItemSelected(item);
        drawerLayout.openDrawer(findViewById(R.id.relative_layout));
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result changes nothing, not even the saved list.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 163) {
            String[] wifi = {data.getStringExtra(PrefKey.WIFI_NAME.toString()), data.getStringExtra(PrefKey.WIFI_MAC.toString())};
            // A network that is saved already is replaced, as the Wi-Fi screen offered to modify it.
            for (int i = items.size() - 1; i >= 0; i--)
                if (WifiActivity.matches((WifiItem) items.get(i), wifi))
                    items.remove(i);
            items.add(new WifiItem(wifi[0], wifi[1], data.getBooleanExtra(PrefKey.ALL_NET_NAME.toString(), false) ? 2 : 0));
        } else if (requestCode == 164) {
            // A device already saved as type 1 with the same MAC is skipped, so picking a device
            // twice keeps one entry.
            for (int i = 0; i < data.getIntExtra(PrefKey.NUM_BT_ITEMS.toString(), 0); i++) {
                String[] device = data.getStringArrayExtra(PrefKey.ITEM_BT_.toString() + i);
                boolean saved = false;
                for (Object o : items)
                    saved |= ((WifiItem) o).getType() == 1 && ((WifiItem) o).getMac().equals(device[1]);
                if (!saved)
                    items.add(new WifiItem(device[0], device[1], 1));
            }
        } else if (requestCode == REQUEST_PIN) {
            // Storing the new password also clears LOCK_CHANGED. Setup then goes on to the admin
            // request, which is made only while the admin is inactive.
            prefs.edit().putString(PrefKey.PASSWORD.toString(), data.getStringExtra(PrefKey.PASSWORD.toString()))
                    .putBoolean(PrefKey.LOCK_CHANGED.toString(), false).commit();
            contentFragment.startSpotSetup(this, isDisabled());
        }
        // Runs for every OK result, the PIN one included, so the service is re-checked after the
        // password changes.
        spotsChanged();
    }

    /** Stores the spots, shows them and lets the service see the change. */
    void spotsChanged() {
        DeviceStorage.saveDevices(prefs, items);
        itemCount = items.size();
        itemAdapter.notifyDataSetChanged();
        startServiceIfReady();
    }

    void startServiceIfReady() {
        Intent service = new Intent(this, Servicio.class);
        // Example: with a stored password and an active admin but an empty list, itemCount is 0
        // and the service stops. Adding one spot through spotsChanged then starts it.
        if (isPasswordEmpty() || isDisabled() || itemCount == 0) {
            stopService(service);
            return;
        }
        // Clears the stop flag set from the drawer, so that BootReceiver starts the service again
        // on boot.
        prefs.edit().putBoolean(PrefKey.NO_SERVICE.toString(), false).commit();
        startService(service);
    }

    void openPinScreen(boolean passChanged) {
        Intent intent = new Intent(this, ConfigPinPassActivity.class);
        intent.putExtra(PrefKey.LOCK_CHANGED.toString(), passChanged);
        startActivityForResult(intent, REQUEST_PIN);
    }

    boolean isDisabled() {
        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        return !dpm.isAdminActive(new ComponentName(this, AdminReceiver.class));
    }

    boolean isPasswordEmpty() {
        return prefs.getString(PrefKey.PASSWORD.toString(), "").isEmpty();
    }

    void launchUpgradeFlow() {
        billingHelper.launchPurchaseFlow(this, licenseKey, new PurchaseListener(this), devicePayload());
    }

    /** The developer payload this device sends with a purchase: made once, then kept. */
    String devicePayload() {
        // Generated on first use and kept, so every purchase and check from this install uses the
        // same UUID.
        if (!prefs.contains(AppConstants.diainiKeyPref))
            prefs.edit().putString(AppConstants.diainiKeyPref, UUID.randomUUID().toString()).commit();
        return prefs.getString(AppConstants.diainiKeyPref, null);
    }

    boolean runPurchaseAction(Purchase purchase) {
        // A purchase counts only when it carries this install's payload.
        return devicePayload().equals(purchase.getDeveloperPayload());
    }

    void upgradeToPremium() {
        premium = true;
        prefs.edit().putBoolean(AppConstants.premiumPref, true).commit();
        findViewById(R.id.full_version_banner).setVisibility(View.GONE);
        drawerAdapter.setEmptyVisible();
        drawerAdapter.notifyDataSetChanged();
    }

    void showThanks() {
        showMessage(getString(R.string.thanks));
    }

    void showMessage(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setPositiveButton(android.R.string.ok, new NoOpClickListener(this)).show();
    }
}
