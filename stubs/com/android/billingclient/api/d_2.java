// Stand-in for the Play Billing client: no store here, answers unpaid.
package com.android.billingclient.api;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

/** The fixed results the client reports. */
public final class d_2 {
    public static final BillingResult b = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support acknowledging purchases.");
    public static final BillingResult f = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult g = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer id tokens.");
    public static final BillingResult h = result(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final BillingResult k = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    public static final BillingResult l = result(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult m = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult n = result(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final BillingResult OK = result(BillingResponseCode.OK, "");

    static BillingResult result(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
