/*
 * Runs after the refresh delay. It fetches the first page when connected; otherwise it shows the
 * no-internet view and wires its retry button back to a refresh.
 */
package app.featured;

import android.view.View;

public final class RefreshRunnable implements Runnable {
    public final FeaturedFragment fragment;

    public RefreshRunnable(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.networkManager.isNetworkConnected()) {
            fragment.fetchFeatured();
        } else {
            fragment.noInternetView.setVisibility(View.VISIBLE);
            fragment.retryButton.setOnClickListener(new RefreshClickListener(fragment));
        }
    }
}
