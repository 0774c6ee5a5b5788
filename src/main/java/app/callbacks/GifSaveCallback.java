/*
 * Glide request listener that saves a downloaded file as a GIF into the device's pictures, under a
 * name derived from fileName. Two seconds later it posts VideoDownloadDoneRunnable on the main
 * looper.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.billing.MediaUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;

import java.io.File;
import java.io.IOException;

public final class GifSaveCallback implements RequestListener<File> {
    public final VideoWallpaperActivity activity;
    public final String fileName;

    public GifSaveCallback(VideoWallpaperActivity videoWallpaperActivity, String fileName) {
        this.activity = videoWallpaperActivity;
        this.fileName = fileName;
    }

    @Override
    public final boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // The whole file is read into memory before saving. If this throws IOException, the
            // delayed done step is skipped as well.
            MediaUtils.saveImageToPictures(activity, MediaUtils.readFileBytes(file), MediaUtils.getFileName(fileName), "image/gif");
            new Handler(Looper.getMainLooper()).postDelayed(new VideoDownloadDoneRunnable(activity), 2000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returning true tells Glide the result was handled here, so the target is not given the
        // file.
        return true;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<File> target, boolean isFirstResource) {
        // False leaves the failure to Glide's normal handling.
        return false;
    }
}
