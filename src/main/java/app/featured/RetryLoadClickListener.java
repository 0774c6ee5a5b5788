package app.featured;

import android.view.View;

// Snackbar “Retry” action shown when loading the next page fails.
public final class RetryLoadClickListener implements View.OnClickListener {
    public final FeaturedFragment fragment;

    public RetryLoadClickListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Requests the page at the current offset again, not the first page.
        FeaturedFragment.loadNextPage(this.fragment);
    }
}
