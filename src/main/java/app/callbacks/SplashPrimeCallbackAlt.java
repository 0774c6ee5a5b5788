/*
 * Second link of the splash subscription chain: a purchase sets the subscribed flag, stores yes
 * and schedules navigation; no purchase clears the flag, stores no and hands the next product
 * check to SplashPrimeCallbackSecond.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.SplashActivity;

import java.util.ArrayList;

import app.billing.PurchaseCallback;
import app.billing.SubscriptionManager;

/**
 * Handles the {@code 4ever3months} check; if the user is not subscribed, goes on to check
 * {@code 4ever6months}.
 */
public class SplashPrimeCallbackAlt implements PurchaseCallback {
    public final SplashActivity activity;

    @Override
    public void onUnavailable() {
        // Unlike the first link, this only writes no; the subscribed flag keeps its earlier value
        // and startDelayedNavigation is not called.
        activity.prefs.putStringPref("PrimeUserApp", "no");
    }

    public SplashPrimeCallbackAlt(SplashActivity activity) {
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
        SplashActivity.setSubscribed(activity, false);
        activity.prefs.putStringPref("PrimeUserApp", "no");
        ArrayList<String> productIds = new ArrayList<>();
        productIds.add("4ever6months");
        (new SubscriptionManager(activity, productIds)).checkSubscribed(productIds, new SplashPrimeCallbackSecond(activity));
    }
}
