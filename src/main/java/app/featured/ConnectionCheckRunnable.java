/*
 * Rechecks connectivity for a WallpaperFeedFragment. When online it starts the host's first page
 * load; otherwise it shows the host's no-internet view and attaches a new
 * PopularRetryClickListener to the host's retry button.
 */
package app.featured;

import android.view.View;
import android.widget.Button;

public final class ConnectionCheckRunnable implements Runnable {
   public final WallpaperFeedFragment host;

   public ConnectionCheckRunnable(WallpaperFeedFragment host    ) {
      this.host = host;
   }

   @Override
   public final void run() {
      if (host.connectionChecker.isNetworkConnected()) {
         this.host.loadFirstPage();
      } else {
         WallpaperFeedFragment fragment = this.host;
         fragment.noInternetLayout.setVisibility(View.VISIBLE);
         Button button = fragment.retryButton;
         View.OnClickListener retryListener = new PopularRetryClickListener(fragment);
         button.setOnClickListener(retryListener);
      }
   }
}
