/*
 * Volley error handler for NewestFragment requests that mirrors ParseWallpapersTask's cleanup. It
 * hides the load-more progress, stops the spinner and sets canLoadMore to true, so a later request
 * can start. It then shows a long snackbar whose retry action is a RetryPageClickListener.
 */
package app.featured;

import android.view.View;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

public final class WallpapersErrorCallback implements com.android.volley.Response.ErrorListener {
    public final NewestFragment fragment;

    public WallpapersErrorCallback(NewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.loadMoreProgress.setVisibility(View.GONE);
        fragment.setRefreshing(false);
        fragment.canLoadMore = true;
        Snackbar mMessage = Snackbar.make(fragment.parentLayout, fragment.getResources().getString(R.string.no_wallpaper_found), Snackbar.LENGTH_LONG);
        mMessage.setAction(fragment.getResources().getString(R.string.option_retry), new RetryPageClickListener(fragment));
        mMessage.show();
    }
}
