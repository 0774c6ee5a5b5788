/*
 * Runs a live wallpaper that plays a GIF. The engine decodes a Movie when its surface is created,
 * trying in turn a file named by StringHolder, then a path and name stored in the "status_app"
 * preferences, then a bundled asset. When the surface size changes it computes a scale and
 * centring offsets. FrameRunnable reads the movie, scale and offsets and reposts itself on the
 * main looper while the wallpaper is visible.
 */
package com.ellelio.wallpaper.Utils;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.billing.StringHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SetGIFAsWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GifEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final class GifEngine extends Engine {

        public Handler handler;
        public Movie movie;

        public SurfaceHolder surfaceHolder;
        public boolean visible;
        public int surfaceWidth;
        public int surfaceHeight;
        public int movieWidth;
        public float offsetX, offsetY, scale;
        public String defaultImageName = "default_image.gif";
        public FrameRunnable frameTask = new FrameRunnable();

        public GifEngine() {
            // Every post and removal of frameTask goes through this main-looper handler, so frames
            // are drawn on the main thread.
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Drops any pending frame so the loop doesn't keep drawing after the engine ends.
            this.handler.removeCallbacks(this.frameTask);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (this.visible) {
                // Posting once starts the loop, because each run reposts itself while visible is
                // true.
                handler.post(this.frameTask);
            } else {
                handler.removeCallbacks(this.frameTask);
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.surfaceWidth = width;
            this.surfaceHeight = height;
            // Relies on movie having been decoded in onSurfaceCreated before the size arrives.
            this.movieWidth = movie.width();
            int movieHeight = movie.height();
            float scaleX = this.surfaceWidth / (float) this.movieWidth;
            float scaleY = this.surfaceHeight / (float) movieHeight;
            // The larger ratio fills the whole surface and crops the overflow. For example, a
            // 1080x1920 surface and a 480x270 GIF give scaleX 2.25 and scaleY about 7.11, so the
            // scale is 7.11.
            if (scaleX > scaleY)
                this.scale = scaleX;
            else
                this.scale = scaleY;
            // Offsets are divided by scale because drawing happens after canvas.scale, so they are
            // in movie units. In the example, (1080 - 3413) / 2 / 7.11 gives about -164, which
            // centres the wider image.
            this.offsetX = (this.surfaceWidth - this.movieWidth * this.scale) / 2 / this.scale;
            this.offsetY = (this.surfaceHeight - movieHeight * this.scale) / 2 / this.scale;
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            BufferedInputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(new File(StringHolder.second, StringHolder.first)), 16384);
                // Marks the stream start within the 16 KB buffer so the decoder can rewind while
                // reading the header.
                inputStream.mark(16384);
                this.movie = Movie.decodeStream(inputStream);
            } catch (FileNotFoundException e) {
                try {

                    // Second source: a directory and file name saved in preferences, each
                    // defaulting to "0" when missing.
                    SharedPreferences current_status_gif = SetGIFAsWallpaperService.this.getApplicationContext().getSharedPreferences("status_app", MODE_PRIVATE);
                    current_status_gif.edit();

                    inputStream = new BufferedInputStream(new FileInputStream(new File(current_status_gif.getString("path", "0") + "/" + current_status_gif.getString("gif_name", "0"))), 16384);
                    inputStream.mark(16384);
                    this.movie = Movie.decodeStream(inputStream);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    try {
                        // Last source: the GIF bundled in the app's assets.
                        this.movie = Movie.decodeStream(SetGIFAsWallpaperService.this.getResources().getAssets().open(defaultImageName));
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                e.printStackTrace();
            }
        }

        /**
         * Draws the current GIF frame and reschedules itself while visible.
         */
        private class FrameRunnable implements Runnable {
            @Override
            public void run() {
                if (visible) {
                    // A destroyed surface gives no canvas: the frame is skipped and the task keeps
                    // running for the next surface.
                    Canvas canvas = surfaceHolder.lockCanvas();
                    if (canvas != null) {
                        canvas.save();
                        canvas.scale(scale, scale);
                        movie.draw(canvas, offsetX, offsetY);
                        canvas.restore();
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }

                    // important to make "gif" frames, MUST update the gif
                    // "time", otherwise, the animation won't move. A single-frame GIF has
                    // duration 0 and stays at time 0.
                    movie.setTime((int) (System.currentTimeMillis() % Math.max(movie.duration(), 1)));

                    // Clearing before reposting keeps at most one pending frame, even when
                    // onVisibilityChanged also posted one. With zero delay, the next frame runs as
                    // soon as the looper is free.
                    handler.removeCallbacks(frameTask);
                    handler.postDelayed(frameTask, 0);
                }
            }
        }

    }

}
