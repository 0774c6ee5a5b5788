package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

public final class WallpaperSizeTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    public final WallpaperDetailsActivity activity;

    public WallpaperSizeTarget(WallpaperDetailsActivity wallpaperDetailsActivity) {
        this.activity = wallpaperDetailsActivity;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // Both sides are scaled by 4. A 270x480 bitmap gives "1920 x 1080" (height first) and "1
        // MB", since 1920 / 1024 truncates to 1.
        int width = bitmap.getWidth();
        width *= 4;
        int height = bitmap.getHeight();
        height *= 4;
        activity.resolutionText.setText(String.valueOf(height + " x " + width));
        activity.sizeText.setText(String.valueOf(height / 1024 + " MB"));
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
