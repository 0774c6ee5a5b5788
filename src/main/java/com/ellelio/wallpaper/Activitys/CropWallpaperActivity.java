/*
 * Lets the user pick the part of a loaded image to use as wallpaper. fitImage computes a covering
 * scale and centres the image, and the touch listener drags it through moveImage, which clamps the
 * offsets and writes the image matrix. keptPart maps the view's rectangle back to bitmap pixels.
 * The static choose methods pass WallpaperManager flags and a success runnable to setKeptPart.
 * scale, offsetX and offsetY are shared state that fitImage must set first, and fitImage needs
 * both the bitmap and the view's size.
 */
package com.ellelio.wallpaper.Activitys;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ellelio.wallpaper.R;

import app.billing.PrefsStore;
import app.callbacks.CropOptionsListener;
import app.callbacks.CropHomeSuccessRunnable;
import app.callbacks.CropLockSuccessRunnable;
import app.callbacks.CropBothSuccessRunnable;

import java.io.IOException;

/**
 * Opened from the details screen with WALLPAPER_IMAGE_URL. The image is scaled to cover the whole
 * view and can be dragged; the part inside the view is the part kept. The set button opens the
 * options dialog, whose home, lock and both items set that part through WallpaperManager.
 */
public class CropWallpaperActivity extends AppCompatActivity {
    public CropWallpaperActivity hostActivity;
    public View rootView;
    public ProgressBar progressBar;
    public PrefsStore prefs;
    public AlertDialog dialog;
    public ImageView cropImage;
    public Bitmap bitmap;
    /**
     * Converts bitmap pixels to view pixels, with the same factor on both axes so the image is
     * never stretched.
     */
    public float scale;
    /**
     * View coordinates of the scaled image's top-left corner; moveImage keeps both at or below 0.
     */
    public float offsetX;
    public float offsetY;
    /**
     * The last touch point, used to turn each move event into a delta.
     */
    public float lastX;
    public float lastY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_wallpaper);
        hostActivity = this;
        prefs = new PrefsStore(this);
        rootView = findViewById(R.id.cropRootLayout);
        progressBar = (ProgressBar) findViewById(R.id.cropProgress);
        cropImage = (ImageView) findViewById(R.id.cropImageView);

        // The progress bar stays visible until this target has received and fitted the bitmap.
        Glide.with(getApplicationContext()).asBitmap().load(getIntent().getStringExtra("WALLPAPER_IMAGE_URL")).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bitmap = resource;
                cropImage.setImageBitmap(resource);
                fitImage();
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });

        // The image may arrive before the view has its size: it is fitted again once the size is known.
        cropImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A refit also re-centres the image, so any drag made so far is dropped.
                if (bitmap != null && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
                    fitImage();
                }
            }
        });

        cropImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE && bitmap != null) {
                    // The delta since the last event is added to the current offset, and moveImage
                    // then clamps the result.
                    moveImage(offsetX + event.getX() - lastX, offsetY + event.getY() - lastY);
                }
                // Updated on every event, including the down event, so the first move is measured
                // from where the finger went down.
                lastX = event.getX();
                lastY = event.getY();
                // Consuming the down event is what keeps the following move events coming to this
                // listener.
                return true;
            }
        });

        findViewById(R.id.btnCropSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the index of the tapped item: 0 for home, 1 for lock and 2 for
                // both, in this order.
                String[] items = {getString(R.string.crop_home), getString(R.string.crop_lock), getString(R.string.crop_both)};
                dialog = new AlertDialog.Builder(CropWallpaperActivity.this).setTitle(R.string.crop_options_title)
                        .setItems(items, new CropOptionsListener(CropWallpaperActivity.this)).show();
            }
        });
    }

    /** Covers the view with the image, centred. */
    public final void fitImage() {
        // The larger ratio makes the scaled image cover the view on both axes. For a 1080 by 1920
        // view and a 2000 by 2000 bitmap, scale = max(0.54, 0.96) = 0.96, which gives a 1920 by
        // 1920 image.
        scale = Math.max(cropImage.getWidth() / (float) bitmap.getWidth(), cropImage.getHeight() / (float) bitmap.getHeight());
        // Centring that example gives x = (1080 - 1920) / 2 = -420 and y = 0.
        moveImage((cropImage.getWidth() - bitmap.getWidth() * scale) / 2, (cropImage.getHeight() - bitmap.getHeight() * scale) / 2);
    }

    /** Places the image's top-left corner at (x, y), kept where the image still covers the view. */
    public final void moveImage(float x, float y) {
        // x is held between the view width minus the scaled width and 0, so no empty strip shows.
        // In the example -420 stays as it is, anything below -840 becomes -840 and anything above
        // 0 becomes 0.
        offsetX = Math.max(cropImage.getWidth() - bitmap.getWidth() * scale, Math.min(0, x));
        offsetY = Math.max(cropImage.getHeight() - bitmap.getHeight() * scale, Math.min(0, y));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, offsetY);
        cropImage.setImageMatrix(matrix);
    }

    /** The part of the bitmap that lies inside the view. */
    public final Bitmap keptPart() {
        // Undoes the mapping: in the example, left = 420 / 0.96 = 437 after truncation and top =
        // 0.
        int left = (int) (-offsetX / scale);
        int top = (int) (-offsetY / scale);
        // The min keeps the rectangle inside the bitmap when rounding overshoots; in the example,
        // width = min(1563, 1125) = 1125 and height = min(2000, 2000) = 2000.
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropImage.getWidth() / scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropImage.getHeight() / scale));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    // Flag 1 sets the home screen wallpaper
    public static void chooseHome(CropWallpaperActivity activity) {
        activity.setKeptPart(new int[]{WallpaperManager.FLAG_SYSTEM}, new CropHomeSuccessRunnable(activity));
    }

    // Flag 2 sets the lock screen wallpaper
    public static void chooseLock(CropWallpaperActivity activity) {
        activity.setKeptPart(new int[]{WallpaperManager.FLAG_LOCK}, new CropLockSuccessRunnable(activity));
    }

    /**
     * Sets the same cropped bitmap twice, home screen first and then lock screen.
     */
    public static void chooseBoth(CropWallpaperActivity activity) {
        activity.setKeptPart(new int[]{WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK}, new CropBothSuccessRunnable(activity));
    }

    /**
     * Sets the kept part for each flag, then posts the success runnable, which shows the snackbar
     * and hides the progress. Nothing is set before the image has loaded.
     */
    public final void setKeptPart(int[] flags, Runnable onSuccess) {
        if (bitmap == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        Bitmap kept = keptPart();
        try {
            for (int flag : flags) {
                // A null crop hint uses the whole bitmap, and true allows backup. The loop stops
                // at the first IOException, so with both flags a failed home set leaves the lock
                // screen untouched.
                WallpaperManager.getInstance(this).setBitmap(kept, null, true, flag);
            }
            // The runnable is posted rather than run here, so it executes after this call returns,
            // on the thread that created the handler.
            new Handler().post(onSuccess);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the success runnable never runs, so the progress bar is hidden here
            // instead.
            progressBar.setVisibility(View.GONE);
        }
    }
}
