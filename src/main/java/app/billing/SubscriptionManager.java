/*
 * Owns the BillingClientImpl for one activity and a list of subscription SKUs. The three-argument
 * constructor installs a purchase listener that acknowledges the first non-pending purchase and
 * reports onPurchased, or reports onNotPurchased when the user cancels. The two-argument
 * constructor drops purchase updates and leaves callback null. checkSubscribed opens a connection
 * and, once setup succeeds, asks for owned subscriptions with a five-second wait. It reports
 * onPurchased if any owned purchase lists one of the given SKUs. PurchaseFlowListener reads the
 * public fields directly.
 */
package app.billing;

import a3.AcknowledgePurchaseParams;
import a3.AcknowledgePurchaseResponseListener;
import a3.BillingClientStateListener;
import a3.PurchasesUpdatedListener;
import a3.n_2;
import a3.o_2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;
import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields are public and mutable because PurchaseFlowListener reads them when it starts a
 * purchase.
 */
public final class SubscriptionManager {
    public Activity activity;
    public BillingClientImpl billingClient;
    public List<String> skus;
    /**
     * Left null by the two-argument constructor; any path that reports through it needs it set
     * first.
     */
    public PurchaseCallback callback;
    public SubscriptionManager(Activity activity, List<String> skus) {
        this.activity = activity;
        this.skus = skus;
        PurchasesUpdatedListener emptyPurchasesListener = new EmptyPurchasesListener();
        // Purchase updates for this client reach the empty listener, so they are dropped.
        this.billingClient = new BillingClientImpl(true, activity, emptyPurchasesListener);
    }

    public SubscriptionManager(Activity activity, List<String> skus, PurchaseCallback callback) {
        this.activity = activity;
        this.skus = skus;
        this.callback = callback;
        PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                String TAG = "my_BillingSubs";
                Log.d(TAG, "onPurchasesUpdated: " + billingResult.a);
                switch (billingResult.a) {
                    case BillingResponseCode.OK:
                        Log.d(TAG, "onPurchasesUpdated: " + list);
                        // The first non-pending purchase is acknowledged and reported, and the
                        // return ends the loop. If the list is empty or every purchase is pending,
                        // no callback fires.
                        for (Purchase purchase : list) {
                            // purchaseState 4 is pending, every other state counts as purchased
                            if (purchase.c.optInt("purchaseState", 1) != 4) {
                                JSONObject json = purchase.c;
                                // The "token" key is read first, with "purchaseToken" as the
                                // fallback. If neither key exists, the value is empty, which the
                                // isEmpty branch below handles.
                                String purchaseToken = json.optString("token", json.optString("purchaseToken"));
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                // Acknowledge purchase and grant the item to the user
                                AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams();
                                acknowledgePurchaseParams.a = purchaseToken;
                                AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                        Log.d(TAG, "onAcknowledgePurchaseResponse: " + billingResult.b);
                                    }
                                };
                                // Each guard that fails hands a fixed result to
                                // acknowledgeListener instead of sending a request. Only the last
                                // branch submits o_2 with a 30000 ms limit.
                                if (!billingClient.isReady()) {
                                    acknowledgeListener.onAcknowledgePurchaseResponse(d_2.k);
                                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                    zza.zzk("BillingClient", "Please provide a valid purchase token.");
                                    acknowledgeListener.onAcknowledgePurchaseResponse(d_2.h);
                                } else if (!billingClient.k) {
                                    acknowledgeListener.onAcknowledgePurchaseResponse(d_2.b);
                                } else if (billingClient.f(new o_2(billingClient, acknowledgePurchaseParams, acknowledgeListener),
                                        30000L, new n_2(acknowledgeListener), billingClient.c()) == null) {
                                    acknowledgeListener.onAcknowledgePurchaseResponse(billingClient.e());
                                }
                                // Reported whatever the acknowledgement outcome, because
                                // acknowledgeListener only logs the result.
                                callback.onPurchased();
                                return;
                            }
                        }
                        break;
                    // Codes other than OK and USER_CANCELED fire no callback.
                    case BillingResponseCode.USER_CANCELED:
                        callback.onNotPurchased();
                        break;
                }

            }
        };
        // Checked before the client is built, so a null activity throws IllegalArgumentException
        // here; the two-argument constructor has no such check.
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new BillingClientImpl(true, activity, purchasesListener);
    }

    /**
     * Uses the skus and callback passed in, not the fields. A new connection is started on every
     * call.
     */
    public void checkSubscribed(List<String> skus, PurchaseCallback callback) {
        billingClient.startConnection(new BillingClientStateListener() {
            String TAG = "my_BillingSubs";

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                switch (billingResult.a) {
                    case BillingResponseCode.OK:
                        Purchase.PurchasesResult result;
                        if (!billingClient.isReady()) {
                            result = new Purchase.PurchasesResult(null);
                        } else if (TextUtils.isEmpty("subs")) {
                            zza.zzk("BillingClient", "Please provide a valid SKU type.");
                            result = new Purchase.PurchasesResult(null);
                        } else {
                            // The query blocks the setup callback's thread for up to 5000 ms. A
                            // timeout or any other exception falls back to an empty
                            // PurchasesResult.
                            Future future = billingClient.f(new e_2(billingClient), 5000L, null, billingClient.c);
                            try {
                                result = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
                            } catch (TimeoutException | CancellationException e) {
                                result = new Purchase.PurchasesResult(null);
                            } catch (Exception e) {
                                result = new Purchase.PurchasesResult(null);
                            }
                        }

                        List<Purchase> purchaseList = result.a;
                        Log.d(TAG, "onBillingSetupFinished: " + purchaseList);
                        for (Purchase purchase : purchaseList) {
                            // Every owned purchase is checked against every requested SKU, and the
                            // first match wins.
                            for (String productId : skus) {
                                ArrayList<String> productIds = new ArrayList<>();
                                // A "productIds" array is used in preference to a single
                                // "productId".
                                if (purchase.c.has("productIds")) {
                                    JSONArray array = purchase.c.optJSONArray("productIds");
                                    if (array != null) {
                                        for (int i = 0; i < array.length(); i++) {
                                            productIds.add(array.optString(i));
                                        }
                                    }
                                } else if (purchase.c.has("productId")) {
                                    productIds.add(purchase.c.optString("productId"));
                                }
                                // The requested ID is lower-cased before the lookup. For example,
                                // "Premium_Monthly" matches a purchase listing "premium_monthly",
                                // but not one listing "Premium_Monthly".
                                if (productIds.contains(productId.toLowerCase())) {
                                    Log.d(TAG, "purchased: " + productId);
                                    callback.onPurchased();
                                    return;
                                }
                            }
                        }
                        // Reached only when no owned purchase matched any requested SKU.
                        callback.onNotPurchased();
                        break;
                    // As the last case it needs no break; other setup codes fire no callback.
                    case BillingResponseCode.BILLING_UNAVAILABLE:
                        callback.onUnavailable();
                }
            }

            // Disconnection is ignored; a later check has to call checkSubscribed again.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }
}
