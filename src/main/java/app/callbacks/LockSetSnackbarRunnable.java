/*
 * Runs after a wallpaper is applied from the details screen. It confirms with a short snackbar and
 * hides the loading overlay. When PrimeUserApp is "no" and ads_status is "on", it shows an
 * interstitial through AdLoader.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

import app.billing.AdLoader;

/**
 * Shows a snackbar once a wallpaper was set
 */
public final class LockSetSnackbarRunnable implements Runnable {

    private final WallpaperDetailsActivity activity;

    public LockSetSnackbarRunnable(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        com.google.android.material.snackbar.Snackbar.make(activity.rootLayout, "Wallpaper was set successfully", com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
        // SHOW ADS FOR NON-PRIME USERS WHEN ADS ARE ON
        activity.loadMoreLayout.setVisibility(View.GONE);
        // Both comparisons are exact and case-sensitive, so a value such as "No" or "off" skips
        // the ad.
        if (activity.prefs.getStringPref("PrimeUserApp").equals("no") && activity.prefs.getStringPref("ads_status").equals("on")) {
            AdLoader.showInterstitial(activity.currentActivity);
        }
    }
}
