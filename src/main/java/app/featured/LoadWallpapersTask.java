/*
 * Runnable for NewestFragment that starts over when the network is connected: it shows the
 * load-more progress, resets the list, then loads a page. Offline, it shows the no-internet state
 * instead.
 */
package app.featured;

import android.view.View;

public final class LoadWallpapersTask implements Runnable {
    public final NewestFragment fragment;

    public LoadWallpapersTask(NewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.connectionChecker.isNetworkConnected()) {
            fragment.loadMoreProgress.setVisibility(View.VISIBLE);
            fragment.resetList();
            fragment.loadPage();
        } else {
            fragment.showNoInternet();
        }
    }
}
