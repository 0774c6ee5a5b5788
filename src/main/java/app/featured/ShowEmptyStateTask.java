/*
 * Runnable for RandomWallpaperFragment that loads the first page when the network is connected.
 * Otherwise it reveals the no-internet layout and wires its retry button to a RetryClickListener.
 */
package app.featured;

import android.view.View;

public final class ShowEmptyStateTask implements Runnable {
    public final RandomWallpaperFragment fragment;

    @Override
    public final void run() {
        if (fragment.connectionChecker.isNetworkConnected()) {
            fragment.loadFirstPage();
        } else {
            fragment.noInternetLayout.setVisibility(View.VISIBLE);
            fragment.retryButton.setOnClickListener(new RetryClickListener(fragment));
        }
    }

    public ShowEmptyStateTask(RandomWallpaperFragment fragment) {
        this.fragment = fragment;
    }
}
