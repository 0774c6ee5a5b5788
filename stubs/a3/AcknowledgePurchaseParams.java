// Stand-in for the Play Billing client: no store here, answers unpaid.
package a3;

public final class AcknowledgePurchaseParams {
    /** The purchase token. */
    public String a;
}
