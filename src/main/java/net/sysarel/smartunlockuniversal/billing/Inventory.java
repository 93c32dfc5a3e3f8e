package net.sysarel.smartunlockuniversal.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The products the user owns, by sku.
 */
public class Inventory {
    Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    /** Returns the purchase of the given sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) { return purchases.get(sku); }

    /**
     * A second purchase of the same sku replaces the first.
     */
    void addPurchase(Purchase p) { purchases.put(p.getSku(), p); }
}
