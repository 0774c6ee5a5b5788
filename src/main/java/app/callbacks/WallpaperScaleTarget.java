/*
 * Glide target that scales a loaded bitmap to cover the screen size reported by activity.helper,
 * center-crops it to exactly that size, resizes it to the display metrics and hands the result to
 * the apply method chosen by wallpaperType.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Scales wallpapers with the ratio of screen size
 */
public final class WallpaperScaleTarget extends CustomTarget<Bitmap> {

    private final WallpaperDetailsActivity activity;
    /**
     * 1 selects applyHomeWallpaper, 2 applyLockWallpaper and 3 applyBothWallpapers; any other
     * value loads and scales the bitmap but applies nothing.
     */
    private final int wallpaperType;

    public WallpaperScaleTarget(WallpaperDetailsActivity activity, int wallpaperType) {
        this.activity = activity;
        this.wallpaperType = wallpaperType;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

        float bitmap_width, bitmap_height, bitmap_ratio, screen_ratio;
        float screenWidth = 0, screenHeight = 0;
        int bitmapNewWidth = 0, bitmapNewHeight = 0;
        int bitmapGapX, bitmapGapY;

        bitmap_width = bitmap.getWidth();
        bitmap_height = bitmap.getHeight();
        screenWidth = activity.helper.getScreenWidth();
        screenHeight = activity.helper.getScreenHeight();
        Log.i("TAG", "bitmap_width "+bitmap_width);
        Log.i("TAG", "bitmap_height "+bitmap_height);

        bitmap_ratio = bitmap_width/bitmap_height;
        screen_ratio = screenWidth/screenHeight;

        Log.i("TAG", "bitmap_ratio "+bitmap_ratio);
        Log.i("TAG", "screen_ratio "+screen_ratio);
        // Rounded, not truncated: with nearly equal ratios a truncated side could fall one pixel
        // short of the screen and the crop below would leave the bitmap.
        if(screen_ratio > bitmap_ratio){
            bitmapNewWidth = (int) screenWidth;
            bitmapNewHeight = Math.round(screenWidth/bitmap_ratio);
        }else{
            // Example: a 1080 by 2340 screen (ratio 0.4615) and a 1920 by 1080 image (ratio 1.778)
            // take this branch, giving height 2340 and width round(2340 x 1.778) = 4160.
            bitmapNewHeight = (int) screenHeight;
            bitmapNewWidth = Math.round(screenHeight*bitmap_ratio);
        }
        bitmap = Bitmap.createScaledBitmap(bitmap,bitmapNewWidth,bitmapNewHeight,true);
        Log.i("TAG", "screenWidth "+screenWidth);
        Log.i("TAG", "screenHeight "+screenHeight);
        Log.i("TAG", "bitmapNewWidth "+bitmapNewWidth);
        Log.i("TAG", "bitmapNewHeight "+bitmapNewHeight);
        // NOW CENTER CROP
        bitmapGapX = (int) ((bitmapNewWidth - screenWidth)/2);
        bitmapGapY = (int) ((bitmapNewHeight - screenHeight)/2);
        Log.i("TAG", "bitmapGapX "+bitmapGapX);
        Log.i("TAG", "bitmapGapY "+bitmapGapY);

        // Continuing, gapX = (4160 - 1080) / 2 = 1540 and gapY = 0, so the middle 1080 by 2340 is
        // kept; the crop size must match the values used for the gaps, or the crop could run past
        // the bitmap edge.
        bitmap = Bitmap.createBitmap(bitmap,bitmapGapX,bitmapGapY,activity.helper.getScreenWidth(),activity.helper.getScreenHeight());
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // The display metrics can differ from helper's screen size, and then this stretches the
        // crop to them; when they match, the size is left unchanged.
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

        if (wallpaperType == 1) {
            WallpaperDetailsActivity.applyHomeWallpaper(activity, bitmap);
        } else if (wallpaperType == 2) {
            WallpaperDetailsActivity.applyLockWallpaper(activity, bitmap);
        } else if (wallpaperType == 3) {
            WallpaperDetailsActivity.applyBothWallpapers(activity, bitmap);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
