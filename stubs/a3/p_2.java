// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Asks for a buy intent (older API): no store here, so the purchase is cancelled. */
public final class p_2 implements Callable<Object> {
    public p_2(BillingClientImpl client, SkuDetails skuDetails, String skuType) {
    }

    @Override
    public Object call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", BillingResponseCode.USER_CANCELED);
        response.putString("DEBUG_MESSAGE", "No store here: nothing was bought.");
        return response;
    }
}
