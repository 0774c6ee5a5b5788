/*
 * Click listener for the wallpaper snackbar's Retry action; it calls the static
 * WallpaperActivity.loadPage with its activity.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperActivity;

public final class WallpaperRetryClickListener implements View.OnClickListener {
    public final WallpaperActivity activity;

    public WallpaperRetryClickListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }
    @Override
    public final void onClick(View view) {
        WallpaperActivity.loadPage(activity);
    }
}
