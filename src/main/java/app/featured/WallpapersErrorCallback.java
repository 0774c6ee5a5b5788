package app.featured;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

public final class WallpapersErrorCallback implements com.android.volley.Response.ErrorListener {
    public final RetryHandler handler;

    public WallpapersErrorCallback(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        RetryHandler handler = this.handler;
        handler.loadMoreProgress.setVisibility(8);
        handler.setRefreshing(false);
        handler.canLoadMore = true;
        Snackbar mMessage = Snackbar.make(handler.parentLayout, handler.getResources().getString(R.string.no_wallpaper_found), Snackbar.LENGTH_LONG);
        mMessage.setAction(handler.getResources().getString(R.string.option_retry), new RetryPageClickListener(handler));
        mMessage.show();
    }
}
