// Stand-in for the Play Billing client: no store here, answers unpaid.
package com.android.billingclient.api;

public final class BillingResult {
    /** The response code (BillingResponseCode). */
    public int a;
    /** The debug message. */
    public String b;
}
