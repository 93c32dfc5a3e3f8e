/*
 * Receives the result once billing setup has finished.
 */
package net.sysarel.smartunlockuniversal.billing;

public interface OnSetupFinishedListener {
    void onIabSetupFinished(IabResult result);
}
