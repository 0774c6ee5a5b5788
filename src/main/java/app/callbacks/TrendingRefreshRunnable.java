/*
 * Runnable that calls loadTrending on the held activity each time it runs, on whichever thread
 * runs it.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.TrendingActivity;

/** Loads trending wallpapers on {@link TrendingActivity}. */
public final class TrendingRefreshRunnable implements Runnable {
    public final TrendingActivity activity;

    public TrendingRefreshRunnable(TrendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadTrending();
    }
}
