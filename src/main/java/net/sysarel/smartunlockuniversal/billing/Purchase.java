package net.sysarel.smartunlockuniversal.billing;

/**
 * An owned product and the developer payload that was sent when it was bought.
 */
public class Purchase {
    /**
     * These fields are package-private, so other classes in the billing package can set them
     * directly.
     */
    String sku;
    String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() { return sku; }
    public String getDeveloperPayload() { return developerPayload; }
    public String toString() { return "Purchase: " + sku; }
}
