/*
 * Receives the result and inventory when an inventory query finishes.
 */
package net.sysarel.smartunlockuniversal.billing;

public interface OnInventoryListener {
    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
