// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

import com.android.billingclient.api.d_2;

/** Runs when acknowledging a purchase times out. */
public final class n_2 implements Runnable {
    public final AcknowledgePurchaseResponseListener a;

    public n_2(AcknowledgePurchaseResponseListener listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.onAcknowledgePurchaseResponse(d_2.l);
    }
}
