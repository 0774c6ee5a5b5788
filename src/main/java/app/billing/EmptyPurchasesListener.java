/*
 * Purchase-update listener that discards every result; SubscriptionManager's two-argument
 * constructor uses it, so no purchase outcome is ever reported there.
 */
package app.billing;

import a3.PurchasesUpdatedListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public final class EmptyPurchasesListener implements PurchasesUpdatedListener {
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }
}
