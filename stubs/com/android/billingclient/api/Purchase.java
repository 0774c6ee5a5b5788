// Stand-in for the Play Billing client: no store here, answers unpaid.
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public final class Purchase {
    /** The purchase data. */
    public JSONObject c;

    public static final class PurchasesResult {
        /** The purchases found. */
        public final List<Purchase> a;

        public PurchasesResult(List<Purchase> purchases) {
            this.a = purchases;
        }
    }
}
