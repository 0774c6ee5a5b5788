/*
 * Each engine builds a MediaPlayer when its surface appears, points it at the copied video and
 * prepares it synchronously. Visibility changes start or pause the player, and destroying the
 * surface releases it. The player field is the engine's only state, and null means there is no
 * surface.
 */
package com.ellelio.wallpaper.Utils;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Live wallpaper for videos: plays the file the video screen copies to files/file.mp4 on the
 * wallpaper surface, muted and looping, while the wallpaper is visible.
 */
public class VideoLiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public final class VideoEngine extends Engine {

        public MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // There is one player per engine; the system may run several engines, such as a
            // preview and the set wallpaper, each with its own player.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                mediaPlayer.setDataSource(getFilesDir() + "/file.mp4");
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0f, 0f);
                // prepare blocks until the file is ready, so the first visibility change can start
                // playback at once.
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Without a copied video nothing plays.
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Visibility can change before a surface exists or after it is gone, and in both cases
            // the field is null.
            if (mediaPlayer != null) {
                if (visible) {
                    mediaPlayer.start();
                } else {
                    mediaPlayer.pause();
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }
}
