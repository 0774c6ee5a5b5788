/*
 * Click listener for the Snackbar retry action; it calls WallpaperFeedFragment.loadMore for its
 * host.
 */
package app.featured;

import android.view.View;

public final class SnackbarRetryListener implements View.OnClickListener {
   public final WallpaperFeedFragment host;

   public SnackbarRetryListener(WallpaperFeedFragment host    ) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      WallpaperFeedFragment.loadMore(this.host);}
}
