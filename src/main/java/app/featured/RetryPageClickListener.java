package app.featured;

import android.view.View;

/** The snackbar's Retry after a failed page: asks for the same page again. */
public final class RetryPageClickListener implements View.OnClickListener {
    public final RetryHandler handler;

    public RetryPageClickListener(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        handler.loadPage();
    }
}
