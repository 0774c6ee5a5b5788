/*
 * Volley error listener for search. It hides the load-more progress, stops refreshing, sets the
 * loading flag, and offers Retry, which calls SearchActivity.loadPage.
 */
package app.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ellelio.wallpaper.Activitys.SearchActivity;
import com.google.android.material.snackbar.Snackbar;

public final class SearchConnectionErrorListener implements Response.ErrorListener {
    public final SearchActivity activity;

    public SearchConnectionErrorListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.loadMoreProgress.setVisibility(View.GONE);
        this.activity.setRefreshing(false);
        activity.loading = true;
        // Because this is LENGTH_LONG, the Retry action goes away by itself after a few seconds.
        Snackbar snackbar = Snackbar.make(activity.parentLayout, "Connection Problem", Snackbar.LENGTH_LONG);
        snackbar.setAction("Retry", new SearchRetryClickListener(activity));
        snackbar.show();
    }
}
