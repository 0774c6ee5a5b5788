/*
 * Reacts to the end of billing setup. When setup succeeds, it queries subscription details for
 * every SKU in the manager's list. When the details for the one target SKU arrive, it checks them,
 * builds BillingFlowParams, and assembles the buy-intent request inline. It waits up to five
 * seconds for the response and then starts ProxyBillingActivity with the returned PendingIntent.
 * Every failure along the way ends as a BillingResult passed to client.d. If setup reports billing
 * unavailable, the manager's callback is told instead. It reads the manager's billingClient,
 * activity, skus and callback fields, so these must be set before setup finishes.
 */
package app.billing;

import a3.BillingClientStateListener;
import a3.BillingFlowParams;
import a3.SkuDetailsResponseListener;
import a3.l_2;
import a3.p_2;
import a3.q_2;
import a3.s_2;
import a3.u_2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the manager whose public fields drive the flow, plus the SKU the user is buying.
 */
public final class PurchaseFlowListener implements BillingClientStateListener {
    public final SubscriptionManager subscriptionManager;
    /**
     * Matched case-sensitively against each returned SkuDetails.getSku(); only an exact match
     * starts a purchase flow.
     */
    public final String sku;
    //skus is automatically collected
    public PurchaseFlowListener(SubscriptionManager subscriptionManager, String sku) {
        this.subscriptionManager = subscriptionManager;
        this.sku = sku;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only OK and BILLING_UNAVAILABLE are handled; any other setup code does nothing.
        switch (billingResult.a) {
            case BillingResponseCode.OK:
                if (subscriptionManager.billingClient.isReady()) {
                    // The query works on a copy, so changes to the manager's list after this point
                    // do not affect it.
                    ArrayList<String> skus = new ArrayList<>(subscriptionManager.skus);
                    BillingClientImpl billingClient = subscriptionManager.billingClient;

                    // The whole launch runs inside this details callback, once for every returned
                    // item that matches sku.
                    final SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {

                        @Override
                        public void a(List skuDetailsList) {
                            // Every returned item is logged, but non-matching ones are skipped; if
                            // the target SKU is not among the results, no flow starts and no
                            // callback fires.
                            for (SkuDetails skuDetails : (List<SkuDetails>) skuDetailsList) {
                                Log.d("my_BillingSubs", "onSkuDetailsResponse: " + skuDetailsList);
                                String skuTemp = skuDetails.getSku();
                                if (skuTemp.equals(sku)) {
                                    // The purchase list is built from the single matching item and
                                    // then checked: it must be non-empty and hold no null entries.
                                    ArrayList<SkuDetails> detailsList = new ArrayList<>();
                                    detailsList.add(skuDetails);
                                    if (detailsList.isEmpty()) {
                                        throw new IllegalArgumentException("SkuDetails must be provided.");
                                    }
                                    int detailsCount = detailsList.size();
                                    for (int i = 0; i < detailsCount; i++) {
                                        if (detailsList.get(i) == null) {
                                            throw new IllegalArgumentException("SKU cannot be null.");
                                        }
                                    }
                                    // For more than one item, every item must share the first
                                    // one's type and its c() value, or IllegalArgumentException is
                                    // thrown.
                                    if (detailsList.size() > 1) {
                                        SkuDetails firstDetails = detailsList.get(0);
                                        String firstType = firstDetails.getType();
                                        int typeCount = detailsList.size();
                                        for (int i = 0; i < typeCount; i++) {
                                            SkuDetails other = detailsList.get(i);
                                            // A pair is exempt when either side is
                                            // "play_pass_subs". For example, a first item of
                                            // "subs" with another of "inapp" throws, while a first
                                            // item of "play_pass_subs" with "inapp" passes.
                                            if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                                                    && !firstType.equals(other.getType())) {
                                                throw new IllegalArgumentException("SKUs should have the same type.");
                                            }
                                        }
                                        String firstPackage = firstDetails.c();
                                        int packageCount = detailsList.size();
                                        for (int i = 0; i < packageCount; i++) {
                                            SkuDetails other = detailsList.get(i);
                                            if (!firstType.equals("play_pass_subs") && !other.getType().equals("play_pass_subs")
                                                    && !firstPackage.equals(other.c())) {
                                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                                            }
                                        }
                                    }
                                    BillingFlowParams params = new BillingFlowParams();
                                    // params.a records whether the first item's c() is non-empty;
                                    // the other optional fields are cleared and params.f holds the
                                    // checked list.
                                    params.a = !detailsList.get(0).c().isEmpty();
                                    params.b = null;
                                    params.d = null;
                                    params.c = null;
                                    params.e = 0;
                                    params.f = detailsList;
                                    params.g = false;

                                    SubscriptionManager manager = subscriptionManager;
                                    BillingClientImpl client = manager.billingClient;
                                    Activity activity = manager.activity;
                                    BillingResult launchResult;
                                    // The labelled blocks route every outcome. "break launch"
                                    // keeps the launchResult a check chose. "break disconnected"
                                    // falls through to d_2.k. "continue" moves to the next
                                    // returned item without reaching the report at the end.
                                    launch: {
                                        disconnected: {
                                            // A client that is no longer ready leaves the
                                            // disconnected block and is reported as d_2.k.
                                            if (client.isReady()) {
                                                ArrayList<SkuDetails> selected = new ArrayList<>();
                                                selected.addAll(params.f);
                                                SkuDetails firstDetails = selected.get(0);
                                                String skuType = firstDetails.getType();
                                                checks: {
                                                    // A "subs" item while client.h is false ends with
                                                    // d_2.m.
                                                    if (skuType.equals("subs") && !client.h) {
                                                        zza.zzk("BillingClient",
                                                                "Current client doesn't support subscriptions.");
                                                        launchResult = d_2.m;
                                                    } else if (!(!params.g && params.b == null && params.d == null
                                                            && params.e == 0 && !params.a) && !client.j) {
                                                        zza.zzk("BillingClient",
                                                                "Current client doesn't support extra params for buy intent.");
                                                        launchResult = d_2.f;
                                                    } else {
                                                        // A single item always passes this gate; several
                                                        // items need client.o, otherwise the code after this
                                                        // block reports d_2.n.
                                                        if (selected.size() <= 1 || client.o) {
                                                            String skuDescription = "";
                                                            // Joins the items' string forms with ", " between
                                                            // them; for items A and B the result is "A, B". It
                                                            // is used only in log messages.
                                                            for (int i = 0; i < selected.size(); i++) {
                                                                String prefix = String.valueOf(skuDescription);
                                                                String item = String.valueOf(selected.get(i));
                                                                skuDescription = new StringBuilder(prefix.length() + item.length())
                                                                        .append(prefix).append(item).toString();
                                                                if (i < selected.size() - 1) {
                                                                    skuDescription = String.valueOf(skuDescription).concat(", ");
                                                                }
                                                            }
                                                            // The capacity is only a sizing hint: "Constructing
                                                            // buy intent for " (28 characters) plus ", item
                                                            // type: " (13 characters) gives the 41.
                                                            zza.zzj("BillingClient",
                                                                    new StringBuilder(String.valueOf(skuDescription).length() + 41
                                                                            + skuType.length())
                                                                    .append("Constructing buy intent for ").append(skuDescription)
                                                                    .append(", item type: ").append(skuType).toString());
                                                            Handler handler;
                                                            Callable callable;
                                                            // When client.j is set, a full request Bundle is
                                                            // built and sent through u_2. Otherwise p_2 receives
                                                            // only the first item and its type. Both run with
                                                            // client.c as the handler.
                                                            if (client.j) {
                                                                // The request starts from the Bundle zza.zze
                                                                // returns; the per-item lists below are added to it.
                                                                Bundle bundle = zza.zze(params, client.k, client.p, client.b);
                                                                ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                                ArrayList<String> offerIdTokens = new ArrayList<>();
                                                                ArrayList<String> offerIds = new ArrayList<>();
                                                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                                                ArrayList<String> serializedDocids = new ArrayList<>();
                                                                boolean hasOfferIdToken = false;
                                                                boolean hasOfferId = false;
                                                                boolean hasOfferType = false;
                                                                boolean hasSerializedDocid = false;
                                                                int selectedCount = selected.size();
                                                                // The offer lists stay index-aligned with selected,
                                                                // even where an entry is empty or zero. Each
                                                                // has-flag records whether any entry is meaningful,
                                                                // and a list goes into the bundle only then. For
                                                                // example, offer_id values "" and "x" set hasOfferId
                                                                // and add ["", "x"].
                                                                for (int i = 0; i < selectedCount; i++) {
                                                                    SkuDetails details = selected.get(i);
                                                                    // Unlike the lists below, this one keeps only
                                                                    // non-empty tokens, so its positions need not line
                                                                    // up with selected.
                                                                    if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                                        skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                                                    }
                                                                    String originalJson = details.a;
                                                                    String offerIdToken = "";
                                                                    // The offer_id_token is read by parsing the string
                                                                    // in details.a again; a parse failure leaves it as
                                                                    // initialised.
                                                                    try {
                                                                        offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                                                    } catch (JSONException e) {}
                                                                    String offerId = details.b.optString("offer_id");
                                                                    int offerType = details.b.optInt("offer_type");
                                                                    String serializedDocid = details.b.optString("serializedDocid");
                                                                    offerIdTokens.add(offerIdToken);
                                                                    hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                                    offerIds.add(offerId);
                                                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                                                    offerTypes.add(Integer.valueOf(offerType));
                                                                    hasOfferType |= offerType != 0;
                                                                    hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                                                    serializedDocids.add(serializedDocid);
                                                                }
                                                                if (!skuDetailsTokens.isEmpty()) {
                                                                    bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                                }
                                                                if (hasOfferIdToken) {
                                                                    // Offer-id tokens while client.m is false end the
                                                                    // checks with d_2.g. That result reaches "break
                                                                    // launch" and is reported at the end.
                                                                    if (!client.m) {
                                                                        launchResult = d_2.g;
                                                                        break checks;
                                                                    }
                                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                                }
                                                                if (hasOfferId) {
                                                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                                }
                                                                if (hasOfferType) {
                                                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                                }
                                                                if (hasSerializedDocid) {
                                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST",
                                                                            serializedDocids);
                                                                }
                                                                boolean hasPackageName;
                                                                // hasPackageName follows whether the first item's
                                                                // c() is non-empty; it later decides whether API
                                                                // version 15 can be chosen.
                                                                if (!TextUtils.isEmpty(firstDetails.c())) {
                                                                    bundle.putString("skuPackageName", firstDetails.c());
                                                                    hasPackageName = true;
                                                                } else {
                                                                    hasPackageName = false;
                                                                }
                                                                if (!TextUtils.isEmpty(null)) {
                                                                    bundle.putString("accountName", null);
                                                                }
                                                                // Items after the first go into two parallel lists
                                                                // of SKUs and types, because the first item is
                                                                // passed to u_2 separately.
                                                                if (selected.size() > 1) {
                                                                    ArrayList<String> additionalSkus = new ArrayList<>(selected.size() - 1);
                                                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(selected.size() - 1);
                                                                    for (int i = 1; i < selected.size(); i++) {
                                                                        additionalSkus.add(selected.get(i).getSku());
                                                                        additionalSkuTypes.add(selected.get(i).getType());
                                                                    }
                                                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                                    bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                                }
                                                                // A PROXY_PACKAGE extra on the activity's launching
                                                                // intent is forwarded with its installed version. If
                                                                // that package is missing, "package not found" is
                                                                // recorded instead of failing.
                                                                if (!TextUtils.isEmpty(activity.getIntent()
                                                                        .getStringExtra("PROXY_PACKAGE"))) {
                                                                    String proxyPackage = activity.getIntent()
                                                                            .getStringExtra("PROXY_PACKAGE");
                                                                    bundle.putString("proxyPackage", proxyPackage);
                                                                    try {
                                                                        bundle.putString("proxyPackageVersion",
                                                                                client.e.getPackageManager()
                                                                                .getPackageInfo(proxyPackage, 0).versionName);
                                                                    } catch (PackageManager.NameNotFoundException e) {
                                                                        bundle.putString("proxyPackageVersion",
                                                                                "package not found");
                                                                    }
                                                                }
                                                                // The version is picked in order: 15 when client.n
                                                                // is set and a package name was stored, else 9 when
                                                                // client.k is set, else 7 or 6 by params.g. With
                                                                // params.g false as set above, the last case gives
                                                                // 6.
                                                                int apiVersion;
                                                                if (client.n && hasPackageName) {
                                                                    apiVersion = 15;
                                                                } else if (client.k) {
                                                                    apiVersion = 9;
                                                                } else {
                                                                    apiVersion = params.g ? 7 : 6;
                                                                }
                                                                callable = new u_2(client, apiVersion, firstDetails, skuType, params, bundle);
                                                                handler = client.c;
                                                            } else {
                                                                callable = new p_2(client, firstDetails, skuType);
                                                                handler = client.c;
                                                            }
                                                            // The calling thread blocks for up to 5000 ms on the
                                                            // result.
                                                            Future future = client.f(callable, 5000L, null, handler);
                                                            try {
                                                                Bundle response = (Bundle) future.get(5000L,
                                                                        TimeUnit.MILLISECONDS);
                                                                int responseCode = zza.zza(response, "BillingClient");
                                                                String debugMessage = zza.zzh(response, "BillingClient");
                                                                // A non-zero code is passed to client.d as its own
                                                                // BillingResult. The loop then continues to the next
                                                                // item, so the final report is not made a second
                                                                // time.
                                                                if (responseCode != 0) {
                                                                    zza.zzk("BillingClient",
                                                                            new StringBuilder(52)
                                                                            .append("Unable to buy item, Error response code: ")
                                                                            .append(responseCode).toString());
                                                                    BillingResult errorResult = new BillingResult();
                                                                    errorResult.a = responseCode;
                                                                    errorResult.b = debugMessage;
                                                                    client.d(errorResult);
                                                                    continue;
                                                                }
                                                                // On success, the PendingIntent from BUY_INTENT is
                                                                // handed to ProxyBillingActivity, which is started
                                                                // from the manager's activity.
                                                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                                intent.putExtra("BUY_INTENT",
                                                                        (PendingIntent) response.getParcelable("BUY_INTENT"));
                                                                activity.startActivity(intent);
                                                            } catch (TimeoutException | CancellationException e) {
                                                                zza.zzk("BillingClient",
                                                                        new StringBuilder(String.valueOf(skuDescription).length() + 68)
                                                                        .append("Time out while launching billing flow: ; for sku: ")
                                                                        .append(skuDescription).append("; try to reconnect").toString());
                                                                launchResult = d_2.l;
                                                                break launch;
                                                            } catch (Exception e) {
                                                                // Any other exception breaks out of the disconnected
                                                                // block and is reported as d_2.k. Here the prefix is
                                                                // one character longer, giving 69.
                                                                zza.zzk("BillingClient",
                                                                        new StringBuilder(String.valueOf(skuDescription).length() + 69)
                                                                        .append("Exception while launching billing flow: ; for sku: ")
                                                                        .append(skuDescription).append("; try to reconnect").toString());
                                                                break disconnected;
                                                            }
                                                            // the flow was started, nothing to report
                                                            continue;
                                                        }
                                                        zza.zzk("BillingClient",
                                                                "Current client doesn't support multi-item purchases.");
                                                        launchResult = d_2.n;
                                                    }
                                                }
                                                break launch;
                                            }
                                        }
                                        launchResult = d_2.k;
                                    }
                                    // The single reporting point for every outcome that leaves
                                    // through "break launch" or "break disconnected".
                                    client.d(launchResult);
                                }
                            }
                        }
                    };
                    if (!billingClient.isReady()) {
                        listener.a(null);
                        throw null;
                    }
                    if (TextUtils.isEmpty("subs")) {
                        zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
                        listener.a(null);
                        throw null;
                    }
                    // Every SKU must be non-empty before any query is sent; for example, skus
                    // ["a", ""] throws IllegalArgumentException.
                    ArrayList<l_2> skuParams = new ArrayList<>();
                    for (String skuId : skus) {
                        if (TextUtils.isEmpty(skuId)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuParams.add(new l_2(skuId));
                    }
                    // All SKUs are queried as type "subs" with a 30000 ms limit, and the results
                    // are delivered to the listener above.
                    if (billingClient.f(new q_2(billingClient, "subs", skuParams, listener), 30000L,
                            new s_2(listener), billingClient.c()) == null) {
                        billingClient.e();
                        listener.a(null);
                        throw null;
                    }
                }
                break;
            // Needs the manager to have been built with a callback; the two-argument constructor
            // leaves it null.
            case BillingResponseCode.BILLING_UNAVAILABLE:
                subscriptionManager.callback.onUnavailable();
                break;
        }
    }

    /**
     * Disconnection is ignored, so no reconnect is attempted here.
     */
    @Override
    public void onBillingServiceDisconnected() {

    }
}
