/*
 * Runs after the crop screen sets the wallpaper. It confirms with a short snackbar on rootView and
 * hides the progress bar. Then two stored prefs decide whether an interstitial is shown through
 * hostActivity.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.CropWallpaperActivity;
import com.google.android.material.snackbar.Snackbar;

import app.billing.AdLoader;

/** Reports a successfully set wallpaper and shows an interstitial ad to non-prime users. */
public final class CropLockSuccessRunnable implements Runnable {
    public final CropWallpaperActivity activity;

    public CropLockSuccessRunnable(CropWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // rootView anchors the snackbar, and LENGTH_SHORT lets it disappear on its own.
        Snackbar snackbar = Snackbar.make(activity.rootView, "Wallpaper was set successfully", Snackbar.LENGTH_SHORT);
        snackbar.show();
        // The progress bar stays visible until this task runs, so it covers the whole time the
        // wallpaper is being set.
        activity.progressBar.setVisibility(View.GONE);
        // Both checks must pass: prime users, or an ads_status other than "on", see no
        // interstitial. Comparisons are exact and case-sensitive.
        if (activity.prefs.getStringPref("PrimeUserApp").equals("no")) {
            if (activity.prefs.getStringPref("ads_status").equals("on")) {
                AdLoader.showInterstitial(activity.hostActivity);
            }
        }
    }
}
