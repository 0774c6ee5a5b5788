/*
 * Click listener for the search snackbar's Retry action; it calls the static
 * SearchActivity.loadPage with its activity.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.SearchActivity;

public final class SearchRetryClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchRetryClickListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onClick(View view) {
        SearchActivity.loadPage(activity);
    }
}
