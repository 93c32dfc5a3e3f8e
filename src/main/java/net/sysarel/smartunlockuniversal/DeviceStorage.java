/*
 * Keeps a list of WifiItem entries in SharedPreferences as a count plus one delimited string per
 * index. It also rebuilds the list from those entries.
 */
package net.sysarel.smartunlockuniversal;

import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

public class DeviceStorage {

    public static String TAG = "SmartUnlock";
    /**
     * Reads NUM_ITEMS (0 when absent), then ITEM_0 to ITEM_(n-1). Malformed entries are logged and
     * skipped, so the returned list can be shorter than the stored count.
     */
    public static ArrayList loadDevices(SharedPreferences settings) {
        int numItems = settings.getInt(PrefKey.NUM_ITEMS.toString(),0);
        ArrayList wifis = new ArrayList();

        for (int i=0; i < numItems; i++) {
            // A missing key yields "NODATA", which splits into a single part and so is logged and
            // skipped.
            String item = settings.getString(PrefKey.ITEM_.toString()+i, "NODATA");
            String[] split = item.split("_,_-,");
            // each entry needs three parts: two strings and a numeric value
            if (split.length < 3)  {
                Log.e(TAG, "Error leyendo lista dispositivos seguros: " + item + " , " + PrefKey.ITEM_.toString()+i + " --> NUMITEMS: "+ numItems);
            } else {
                // The third part must be an integer, or Integer.parseInt throws
                // NumberFormatException and the whole load fails.
                wifis.add(new WifiItem(split[0], split[1], Integer.parseInt(split[2])));
            }
        }

        return wifis;
    }

    /**
     * Writes the list in the form loadDevices reads: NUM_ITEMS, then ITEM_i as name, MAC and type
     * joined by "_,_-,".
     */
    public static void saveDevices(SharedPreferences settings, ArrayList wifis) {
        SharedPreferences.Editor editor = settings.edit();
        // The count and every entry are written through one editor and committed together.
        editor.putInt(PrefKey.NUM_ITEMS.toString(), wifis.size());
        for (int i = 0; i < wifis.size(); i++) {
            WifiItem item = (WifiItem) wifis.get(i);
            editor.putString(PrefKey.ITEM_.toString() + i, item.getName() + "_,_-," + item.getMac() + "_,_-," + item.getType());
        }
        editor.commit();
    }
}
