/*
 * Third link of the splash subscription chain, mirroring the second: a purchase sets the flag,
 * stores yes and schedules navigation; no purchase clears it, stores no and passes the
 * 4ever12months check to SplashPrimeCallbackThird.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.SplashActivity;

import java.util.ArrayList;

import app.billing.PurchaseCallback;
import app.billing.SubscriptionManager;

/**
 * Handles the {@code 4ever6months} check; if the user is not subscribed, goes on to check
 * {@code 4ever12months}.
 */
public class SplashPrimeCallbackSecond implements PurchaseCallback {
    public final SplashActivity activity;

    @Override
    public void onUnavailable() {
        // Only the preference is written; the subscribed flag and navigation are left untouched,
        // as in the second link.
        activity.prefs.putStringPref("PrimeUserApp", "no");
    }

    public SplashPrimeCallbackSecond(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased() {
        SplashActivity.setSubscribed(activity, true);
        activity.prefs.putStringPref("PrimeUserApp", "yes");
        SplashActivity.startDelayedNavigation(activity);
    }

    @Override
    public void onNotPurchased() {
        SplashActivity.setSubscribed(activity, false);
        activity.prefs.putStringPref("PrimeUserApp", "no");
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add("4ever12months");
        (new SubscriptionManager(activity, productIds)).checkSubscribed(productIds, new SplashPrimeCallbackThird(activity));
    }
}
