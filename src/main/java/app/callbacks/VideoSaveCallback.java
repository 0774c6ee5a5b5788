package app.callbacks;

import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;

import app.billing.MediaUtils;
import x3.h_2;

import java.io.File;
import java.io.IOException;

/**
 * Callback for saving the downloaded file
 */
public final class VideoSaveCallback implements h_2<File> {

    private final VideoWallpaperActivity activity;
    private final String path;

    public VideoSaveCallback(VideoWallpaperActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void d(h3.r e) {

    }

    @Override
    public boolean a_6(File result) {
        try {
            byte[] fileBytes = MediaUtils.readFileBytes(result);
            MediaUtils.saveGifToPictures(activity, fileBytes, MediaUtils.getFileName(path));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }
}
