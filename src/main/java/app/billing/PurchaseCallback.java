/*
 * The three outcomes the billing code reports: purchased, not purchased, or billing unavailable.
 */
package app.billing;

public interface PurchaseCallback {
    void onPurchased();
    void onNotPurchased();
    void onUnavailable();
}
