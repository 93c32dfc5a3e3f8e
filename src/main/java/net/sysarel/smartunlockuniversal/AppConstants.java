/*
 * Shared preference key names and a sentinel value for settings not yet set.
 */
package net.sysarel.smartunlockuniversal;

public class AppConstants {
    public static String premiumPref = "is_premium";
    public static String diainiKeyPref = "key_diaini";

    public static int UNSET_VALUE = -100;
}
