/*
 * Listener the newest page puts on its retry button. Each tap hides the no-internet view and
 * schedules a fresh first load through the static retry.
 */
package app.featured;

import android.view.View;

// Forwards clicks to the fragment's retry.
public final class NewestRetryClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor; every click passes this same fragment to retry.
     */
    public final NewestFragment fragment;

    public NewestRetryClickListener(NewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NewestFragment.retry(this.fragment);
    }
}
