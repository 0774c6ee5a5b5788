// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

/** One SKU of a SKU details query. */
public final class l_2 {
    public final String a;

    public l_2(String sku) {
        this.a = sku;
    }
}
