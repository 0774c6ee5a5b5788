// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.d_2;

import java.util.concurrent.Callable;

/** Acknowledges a purchase: there is no store here, so the answer is an error. */
public final class o_2 implements Callable<Object> {
    public final AcknowledgePurchaseResponseListener a;

    public o_2(BillingClientImpl client, AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        this.a = listener;
    }

    @Override
    public Object call() {
        a.onAcknowledgePurchaseResponse(d_2.h);
        return null;
    }
}
