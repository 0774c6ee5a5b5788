// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** SKU details query: each asked SKU is described by its id and type only (no price, no store). */
public final class q_2 implements Callable<Object> {
    public final String a;
    public final List<l_2> b;
    public final SkuDetailsResponseListener c;

    public q_2(BillingClientImpl client, String skuType, List<l_2> skus, SkuDetailsResponseListener listener) {
        this.a = skuType;
        this.b = skus;
        this.c = listener;
    }

    @Override
    public Object call() {
        ArrayList<SkuDetails> details = new ArrayList<>();
        for (l_2 sku : b) {
            details.add(new SkuDetails(sku.a, a));
        }
        c.a(details);
        return null;
    }
}
