package app.featured;

import android.view.View;

// Forwards clicks to the handler's retry.
public final class RetryClickListener2 implements View.OnClickListener {
    /**
     * Set once in the constructor; every click passes this same handler to retry.
     */
    public final RetryHandler handler;

    public RetryClickListener2(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        RetryHandler.retry(this.handler);
    }
}
