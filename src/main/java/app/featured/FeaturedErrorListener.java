/*
 * Handles a failed next-page request from loadNextPage. It hides the load-more spinner, schedules
 * the refresh indicator to stop and re-enables paging. It then shows a long snackbar whose Retry
 * action calls loadNextPage again through RetryLoadClickListener.
 */
package app.featured;

import android.view.View;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

import com.android.volley.Response;

// Error listener for the API call.
// If the request fails, show a small message with a “Retry” button.
public final class FeaturedErrorListener implements Response.ErrorListener {
    public final FeaturedFragment fragment;

    public FeaturedErrorListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.loadMoreProgress.setVisibility(View.GONE);
        fragment.setRefreshingState(false);
        // loadNextPage cleared this flag before sending, so it is set back here to let a later
        // scroll to the bottom start another attempt.
        fragment.canLoadMore = true;
        Snackbar snackbar = Snackbar.make(
            fragment.parentLayout,
            fragment.getResources().getString(R.string.no_wallpaper_found),
            Snackbar.LENGTH_LONG
        );
        snackbar.setAction(
            fragment.getResources().getString(R.string.option_retry),
            new RetryLoadClickListener(fragment)
        );
        snackbar.show();
    }
}
