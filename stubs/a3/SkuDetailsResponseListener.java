// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

import java.util.List;

/** Receives the SKU details found for a query. */
public interface SkuDetailsResponseListener {
    void a(List skuDetailsList);
}
