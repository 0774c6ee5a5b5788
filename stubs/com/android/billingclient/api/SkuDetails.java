// Stand-in for the Play Billing client: no store here, answers unpaid.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A SKU known only by its id and type: no price, no store. */
public final class SkuDetails {
    /** The details as JSON text. */
    public final String a;
    public final JSONObject b;

    public SkuDetails(String sku, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("productId", sku);
            json.put("type", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        this.b = json;
        this.a = json.toString();
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    /** The package name: none here. */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
