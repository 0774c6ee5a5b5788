/*
 * Last link of the splash subscription chain: each of the three outcomes sets the subscribed flag,
 * stores yes or no in PrimeUserApp and calls startDelayedNavigation, and no further product is
 * checked.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.SplashActivity;

import app.billing.PurchaseCallback;

/** Handles the {@code 4ever12months} check, the last step of the subscription chain. */
public final class SplashPrimeCallbackThird implements PurchaseCallback {
    public final SplashActivity activity;

    public SplashPrimeCallbackThird(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnavailable() {
        // Unavailable is handled like not purchased, so the user is recorded as not subscribed.
        SplashActivity.setSubscribed(activity, false);
        activity.prefs.putStringPref("PrimeUserApp", "no");
        SplashActivity.startDelayedNavigation(activity);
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
        SplashActivity.startDelayedNavigation(activity);
        activity.prefs.putStringPref("PrimeUserApp", "no");
    }
}
