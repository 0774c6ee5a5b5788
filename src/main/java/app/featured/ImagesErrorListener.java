/*
 * Error listener for WallpaperFeedFragment page loads. It hides the load-more bar, stops the
 * refresh spinner and sets canLoadMore again, then shows a long Snackbar on the host's parent
 * layout. The Snackbar's retry action runs SnackbarRetryListener, which calls
 * WallpaperFeedFragment.loadMore.
 */
package app.featured;

import android.view.View;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

public final class ImagesErrorListener implements com.android.volley.Response.ErrorListener {
   public final WallpaperFeedFragment host;

   public ImagesErrorListener(WallpaperFeedFragment host) {
      this.host = host;
   }

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      this.host.loadMoreProgress.setVisibility(View.GONE);
      this.host.setRefreshing(false);
      host.canLoadMore = true;
      Snackbar message = Snackbar.make(host.parentLayout, host.getResources().getString(R.string.no_wallpaper_found), Snackbar.LENGTH_LONG);
      message.setAction(host.getResources().getString(R.string.option_retry), new SnackbarRetryListener(host));
      message.show();
   }
}
