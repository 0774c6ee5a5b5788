/*
 * Runnable whose only action is to call loadWallpapers on the search activity it holds.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.SearchActivity;

public final class SearchRefreshRunnable implements Runnable {

    public final SearchActivity activity;

    public SearchRefreshRunnable(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void run() {
        activity.loadWallpapers();
    }
}
