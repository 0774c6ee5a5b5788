// Stand-in for the Play Billing client: no store here, answers unpaid.
package com.google.android.gms.internal.play_billing;

import a3.BillingFlowParams;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

/** Logging and bundle helpers of the billing client. */
public final class zza {
    public static void zzj(String tag, String message) {
        Log.v(tag, message);
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    /** The extra params of a buy request. */
    public static Bundle zze(BillingFlowParams params, boolean v9, boolean v15, String libraryVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        return bundle;
    }

    /** The response code of an answer; a missing answer is an error. */
    public static int zza(Bundle response, String tag) {
        return response == null ? BillingResponseCode.ERROR : response.getInt("RESPONSE_CODE", BillingResponseCode.ERROR);
    }

    /** The debug message of an answer. */
    public static String zzh(Bundle response, String tag) {
        return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
    }
}
