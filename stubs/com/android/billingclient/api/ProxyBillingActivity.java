// Stand-in for the Play Billing client: no store here, answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;

/** Would show the store's buy screen; the stand-in never gives a buy intent, so it is never started. */
public class ProxyBillingActivity extends Activity {
}
