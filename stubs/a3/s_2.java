// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

import java.util.ArrayList;

/** Runs when a SKU details query times out: no details. */
public final class s_2 implements Runnable {
    public final SkuDetailsResponseListener a;

    public s_2(SkuDetailsResponseListener listener) {
        this.a = listener;
    }

    @Override
    public void run() {
        a.a(new ArrayList<>());
    }
}
