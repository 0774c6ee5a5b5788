/*
 * Ends a download on the video screen once it is posted to the main thread.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;

/**
 * Follow-up of a GIF or video download on the video screen, posted once the file is saved: hides
 * the loading overlay the download button showed and tells the user the file is saved.
 */
public final class VideoDownloadDoneRunnable implements Runnable {

    private final VideoWallpaperActivity activity;

    public VideoDownloadDoneRunnable(VideoWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Running this twice changes nothing more, since a view set to GONE stays GONE.
        activity.loadMoreLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "Download Wallpaper Successfully", Toast.LENGTH_SHORT).show();
    }
}
