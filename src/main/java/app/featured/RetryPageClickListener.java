/*
 * Holds the newest page so a snackbar action can call loadPage again.
 */
package app.featured;

import android.view.View;

/** The snackbar's Retry after a failed page: asks for the same page again. */
public final class RetryPageClickListener implements View.OnClickListener {
    public final NewestFragment fragment;

    public RetryPageClickListener(NewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // loadPage clears canLoadMore and shows the footer spinner again before it sends the
        // request.
        fragment.loadPage();
    }
}
