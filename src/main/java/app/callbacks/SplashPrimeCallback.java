/*
 * First link of a chain of purchase callbacks run from the splash screen. Each link records the
 * outcome in the PrimeUserApp preference and the subscribed flag, then either schedules navigation
 * or, when nothing was bought, runs a fresh SubscriptionManager check on the next product with the
 * next link.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.SplashActivity;

import java.util.ArrayList;

import app.billing.PurchaseCallback;
import app.billing.SubscriptionManager;

/**
 * Handles a subscription check on the splash screen; if the user is not subscribed, goes on to
 * check {@code 4ever3months}.
 */
public class SplashPrimeCallback implements PurchaseCallback {
    public final SplashActivity activity;

    @Override
    public void onUnavailable() {
        SplashActivity.setSubscribed(activity, false);
        activity.prefs.putStringPref("PrimeUserApp", "no");
        SplashActivity.startDelayedNavigation(activity);
    }

    public SplashPrimeCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased() {
        activity.prefs.putStringPref("PrimeUserApp", "yes");
        SplashActivity.setSubscribed(activity, true);
        SplashActivity.startDelayedNavigation(activity);
    }

    @Override
    public void onNotPurchased() {
        activity.prefs.putStringPref("PrimeUserApp", "no");
        SplashActivity.setSubscribed(activity, false);
        // No navigation is scheduled here; it is left to SplashPrimeCallbackAlt, which receives
        // the 4ever3months result.
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add("4ever3months");
        (new SubscriptionManager(activity, productIds)).checkSubscribed(productIds, new SplashPrimeCallbackAlt(activity));
    }
}
