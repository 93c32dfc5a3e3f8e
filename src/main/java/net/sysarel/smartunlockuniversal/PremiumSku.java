/*
 * Provides the constant product id string for the premium upgrade purchase.
 */
package net.sysarel.smartunlockuniversal;

public class PremiumSku {
    public static String getSku() {
        return "unlock_full_version_universal";
    }
}
