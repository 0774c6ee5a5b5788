/*
 * Volley error listener for the wallpaper list. It hides the load-more progress, stops refreshing,
 * sets the loading flag, and offers Retry, which calls WallpaperActivity.loadPage.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperActivity;
import com.google.android.material.snackbar.Snackbar;

public final class WallpaperConnectionErrorListener implements com.android.volley.Response.ErrorListener {
    public final WallpaperActivity activity;

    public WallpaperConnectionErrorListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.loadMoreProgress.setVisibility(View.GONE);
        this.activity.setRefreshing(false);
        activity.loading = true;
        // LENGTH_LONG means the Retry action disappears on its own after a few seconds.
        Snackbar snackbar = Snackbar.make(activity.parentLayout, "Connection Problem", Snackbar.LENGTH_LONG);
        snackbar.setAction("Retry", new WallpaperRetryClickListener(activity));
        snackbar.show();
    }
}
