/*
 * Glide listener for a file download on the video screen. When the file is ready, it reads all the
 * bytes and saves them to Pictures as a GIF under the name MediaUtils.getFileName gives for path.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;

import app.billing.MediaUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.IOException;

/**
 * Callback for saving the downloaded file
 */
public final class GifApplyCallback implements RequestListener<File> {

    private final VideoWallpaperActivity activity;
    private final String path;

    public GifApplyCallback(VideoWallpaperActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        // Returning false lets Glide continue its normal failure handling, so the failure reaches
        // the target.
        return false;
    }

    @Override
    public boolean onResourceReady(File result, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        try {
            // The whole file is read into memory before saving, so memory use grows with the file
            // size.
            byte[] fileBytes = MediaUtils.readFileBytes(result);
            MediaUtils.saveGifToPictures(activity, fileBytes, MediaUtils.getFileName(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // True tells Glide the result was handled, so the target is not given the file. It is
        // returned even after an IOException, which is only printed.
        return true;
    }
}
