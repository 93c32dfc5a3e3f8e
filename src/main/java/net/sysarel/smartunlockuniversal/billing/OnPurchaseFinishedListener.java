/*
 * Receives the result and purchase when a purchase attempt ends.
 */
package net.sysarel.smartunlockuniversal.billing;

public interface OnPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
