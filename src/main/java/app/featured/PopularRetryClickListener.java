/*
 * Retry-button listener for the popular page. It shows the pull spinner, then empties the grid and
 * schedules a connection check through WallpaperFeedFragment.reload.
 */
package app.featured;

import android.view.View;

public final class PopularRetryClickListener implements View.OnClickListener {
    /**
     * The page whose grid is reloaded on each click.
     */
    public final WallpaperFeedFragment host;
    public PopularRetryClickListener(WallpaperFeedFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        WallpaperFeedFragment fragment = this.host;
        // A true value is applied at once, unlike false, which is delayed, so the spinner is
        // visible before reload runs.
        fragment.setRefreshing(true);
        WallpaperFeedFragment.reload(this.host);
    }
}
