package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

public final class WallpaperImageLoadListener implements x3.h_2<Drawable> {
    public final WallpaperDetailsActivity activity;

    public WallpaperImageLoadListener(WallpaperDetailsActivity wallpaperDetailsActivity) {
        this.activity = wallpaperDetailsActivity;
    }
    @Override
    public final boolean a_6(Object obj) {
        // The drawable itself is not used. Only loadMoreLayout is hidden, and false is returned.
        Drawable drawable = (Drawable) obj;
        activity.loadMoreLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final void d(h3.r exception) {
    }
}
