/*
 * Snackbar retry action installed by RetrySnackbarCallback; a tap calls
 * RandomWallpaperFragment.loadMore for the held fragment and leaves the refresh spinner untouched.
 */
package app.featured;

import android.view.View;

public final class RetryOnClickListener implements View.OnClickListener {
    public final RandomWallpaperFragment fragment;

    @Override
    public final void onClick(View view) {
        RandomWallpaperFragment.loadMore(this.fragment);
    }

    public RetryOnClickListener(RandomWallpaperFragment randomWallpaperFragment) {
        this.fragment = randomWallpaperFragment;
    }
}
