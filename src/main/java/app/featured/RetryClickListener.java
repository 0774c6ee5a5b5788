/*
 * Retry-button handler set on RandomWallpaperFragment's no-internet layout; it shows the refresh
 * spinner first, then calls the static reload with the same fragment.
 */
package app.featured;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final RandomWallpaperFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.setRefreshing(true);
        RandomWallpaperFragment.reload(fragment);
    }

    public RetryClickListener(RandomWallpaperFragment randomWallpaperFragment) {
        this.fragment = randomWallpaperFragment;
    }
}
