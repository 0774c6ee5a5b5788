// Stand-in for the Play Billing client: no store here, answers unpaid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Queries the owned subscriptions: there is no store here, so there are none. */
public final class e_2 implements Callable<Object> {
    public e_2(BillingClientImpl client) {
    }

    @Override
    public Object call() {
        return new Purchase.PurchasesResult(new ArrayList<Purchase>());
    }
}
