package net.sysarel.smartunlockuniversal.billing;

/**
 * Simple exception that only carries an optional message.
 */
public class SimpleIabException extends Exception {

    public SimpleIabException() { super(); }

    public SimpleIabException(String message) {
        super(message);
    }
}
