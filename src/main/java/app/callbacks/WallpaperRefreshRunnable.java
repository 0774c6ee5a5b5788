/*
 * Runnable whose only action is to call loadWallpapers on the wallpaper activity it holds.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.WallpaperActivity;

public final class WallpaperRefreshRunnable implements Runnable {
    public final WallpaperActivity activity;

    public WallpaperRefreshRunnable(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    public final void run() {
        activity.loadWallpapers();
    }
}
