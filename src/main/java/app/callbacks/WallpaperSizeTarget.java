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
        // Both sides are scaled by 4, so the bytes by 16. A 270x480 ARGB_8888 bitmap gives "1920 x
        // 1080" (height first) and "7 MB", its 8,294,400 bytes at that size in whole MiB.
        int width = bitmap.getWidth();
        width *= 4;
        int height = bitmap.getHeight();
        height *= 4;
        activity.resolutionText.setText(height + " x " + width);
        activity.sizeText.setText(bitmap.getByteCount() * 16L / (1024 * 1024) + " MB");
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
