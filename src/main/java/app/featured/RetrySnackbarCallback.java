package app.featured;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

public final class RetrySnackbarCallback implements b3.r.a_2 {
    public final RandomWallpaperFragment fragment;

    @Override
    public final void a() {
        RandomWallpaperFragment fragment = this.fragment;
        fragment.loadMoreProgress.setVisibility(8);
        fragment.setRefreshing(false);
        fragment.canLoadMore = true;
        Snackbar snackbar = Snackbar.k(fragment.parentLayout, fragment.getResources().getString(R.string.no_wallpaper_found));
        snackbar.l(fragment.getResources().getString(R.string.option_retry), new RetryOnClickListener(fragment));
        snackbar.m();
    }

    public RetrySnackbarCallback(RandomWallpaperFragment randomWallpaperFragment) {
        this.fragment = randomWallpaperFragment;
    }
}
