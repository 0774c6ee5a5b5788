/*
 * Glide listener for the details image that hides loadMoreLayout once the drawable is ready; a
 * failed load leaves that layout visible.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

public final class WallpaperImageLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final WallpaperDetailsActivity activity;

    public WallpaperImageLoadListener(WallpaperDetailsActivity wallpaperDetailsActivity) {
        this.activity = wallpaperDetailsActivity;
    }
    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        activity.loadMoreLayout.setVisibility(View.GONE);
        // Returning false lets Glide still pass the drawable on to its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // False lets Glide hand the failure to the target as usual.
        return false;
    }
}
