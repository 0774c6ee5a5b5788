/*
 * Volley error handler for RandomWallpaperFragment requests. It hides the load-more progress,
 * stops the refresh spinner and sets canLoadMore back to true, so paging is not left blocked. It
 * then shows a long snackbar whose retry action, RetryOnClickListener, calls loadMore again.
 */
package app.featured;

import android.view.View;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

public final class RetrySnackbarCallback implements com.android.volley.Response.ErrorListener {
    public final RandomWallpaperFragment fragment;

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.loadMoreProgress.setVisibility(View.GONE);
        fragment.setRefreshing(false);
        fragment.canLoadMore = true;
        Snackbar snackbar = Snackbar.make(fragment.parentLayout, fragment.getResources().getString(R.string.no_wallpaper_found), Snackbar.LENGTH_LONG);
        snackbar.setAction(fragment.getResources().getString(R.string.option_retry), new RetryOnClickListener(fragment));
        snackbar.show();
    }

    public RetrySnackbarCallback(RandomWallpaperFragment randomWallpaperFragment) {
        this.fragment = randomWallpaperFragment;
    }
}
