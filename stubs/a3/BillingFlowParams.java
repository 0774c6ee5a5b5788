// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class BillingFlowParams {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    /** The SKUs to buy. */
    public ArrayList<SkuDetails> f;
    public boolean g;
}
