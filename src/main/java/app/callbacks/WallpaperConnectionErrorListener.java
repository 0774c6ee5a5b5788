package app.callbacks;

import com.ellelio.wallpaper.Activitys.WallpaperActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Undoes the loading UI after a failed wallpaper request and offers a "Retry" action that calls
 * loadPage again.
 */
public final class WallpaperConnectionErrorListener implements b3.r.a_2 {
    public final WallpaperActivity activity;

    public WallpaperConnectionErrorListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override
    public final void a() {
        this.activity.loadMoreProgress.setVisibility(8);
        this.activity.setRefreshing(false);
        // Set to true here as on success, so both outcomes leave the flag in the same state.
        activity.loading = true;
        Snackbar snackbar = Snackbar.k(activity.parentLayout, "Connection Problem");
        snackbar.l("Retry", new WallpaperRetryClickListener(activity));
        snackbar.m();
    }
}
