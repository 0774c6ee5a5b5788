package app.featured;

import android.view.View;

// Click listener for the retry button when the app is offline.
// Clicking it will try the API call again.
public final class RefreshClickListener implements View.OnClickListener {
    public final FeaturedFragment fragment;

    public RefreshClickListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The spinner shows at once, while the list is cleared and the fetch waits 1 s.
        fragment.setRefreshingState(true);
        FeaturedFragment.refreshFeatured(this.fragment);
    }
}
