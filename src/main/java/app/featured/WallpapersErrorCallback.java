package app.featured;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

public final class WallpapersErrorCallback implements b3.r.a_2 {
    public final RetryHandler handler;

    public WallpapersErrorCallback(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void a() {
        RetryHandler handler = this.handler;
        handler.noItemLayout.setVisibility(8);
        handler.setRefreshing(false);
        handler.canLoadMore = true;
        Snackbar mMessage = Snackbar.k(handler.parentLayout, handler.getResources().getString(R.string.no_wallpaper_found));
        mMessage.l(handler.getResources().getString(R.string.option_retry), new RetryPageClickListener(handler));
        mMessage.m();
    }
}
