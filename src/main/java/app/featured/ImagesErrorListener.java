package app.featured;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

public final class ImagesErrorListener implements b3.r.a_2 {
   public final WallpaperFeedFragment host;

   public ImagesErrorListener(WallpaperFeedFragment host) {
      this.host = host;
   }

   @Override
   public final void a() {
      // On failure the progress views are cleared and canLoadMore is reset, so scrolling to the
      // end requests the page again.
      this.host.loadMoreProgress.setVisibility(8);
      this.host.setRefreshing(false);
      WallpaperFeedFragment host = this.host;
      host.canLoadMore = true;
      Snackbar message = Snackbar.k(host.parentLayout, host.getResources().getString(R.string.no_wallpaper_found));
      // The option_retry label is bound to SnackbarRetryListener.
      message.l(host.getResources().getString(R.string.option_retry), new SnackbarRetryListener(host));
      message.m();
   }
}
