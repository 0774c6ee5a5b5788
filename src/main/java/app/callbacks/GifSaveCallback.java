package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.billing.MediaUtils;

import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;

import java.io.File;
import java.io.IOException;

/**
 * Saves a downloaded file into Pictures as image/gif, under the name derived from fileName.
 */
public final class GifSaveCallback implements x3.h_2<File> {
    public final VideoWallpaperActivity activity;
    public final String fileName;

    public GifSaveCallback(VideoWallpaperActivity videoWallpaperActivity, String str) {
        this.activity = videoWallpaperActivity;
        this.fileName = str;
    }

    @Override
    public final boolean a_6(Object obj) {
        File file = (File) obj;
        try {
            MediaUtils.saveImageToPictures(activity, MediaUtils.readFileBytes(file), MediaUtils.getFileName(fileName), "image/gif");
            // The follow-up task runs on the main thread 2 s after the save, and only when saving
            // did not throw.
            new Handler(Looper.getMainLooper()).postDelayed(new androidx.emoji2.text.l_2(this, 1), 2000);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // True is returned whether or not the save threw. An IOException is only printed.
        return true;
    }

    @Override
    public final void d(h3.r exception) {
    }
}
