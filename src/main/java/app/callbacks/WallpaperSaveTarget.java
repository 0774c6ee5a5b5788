/*
 * Glide target that writes a loaded bitmap as a full-quality JPEG into a Pictures subfolder named
 * after the app, then hides the activity's loading layout and may show an interstitial ad. From
 * Android Q on it goes through a MediaStore insert; earlier versions write a file directly and ask
 * the media scanner to index it.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;
import com.ellelio.wallpaper.R;

import app.billing.AdLoader;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;
import java.util.UUID;

/**
 * Callback for saving wallpapers
 */
public final class WallpaperSaveTarget extends CustomTarget<Bitmap> {

    private final WallpaperDetailsActivity activity;

    public WallpaperSaveTarget(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
        int SDK_INT = Build.VERSION.SDK_INT;
        // From Q on the entry is created through ContentResolver with a relative path, so no
        // direct path to shared storage is built.
        if(SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            ContentValues values = new ContentValues();
            // The display name joins the current wallpaper's name with the current time in
            // milliseconds, so repeated saves of one wallpaper get distinct names.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "" + activity.wallpapers.get(activity.position).name + "__" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,Environment.DIRECTORY_PICTURES + "/" +activity.getString(R.string.app_name));
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);

            // The toast, the layout hiding and the ad all run before the bytes are written below,
            // so they appear even if writing then fails.
            Toast.makeText(activity, "Download Wallpaper Successfully", Toast.LENGTH_SHORT).show();
            // SHOW ADS FOR NON-PRIME USERS WHEN ADS ARE ON
            activity.loadMoreLayout.setVisibility(View.GONE);
            // Ads show only when "PrimeUserApp" is exactly "no" and "ads_status" is exactly "on";
            // any other stored values skip them.
            if (activity.prefs.getStringPref("PrimeUserApp").equals("no") && activity.prefs.getStringPref("ads_status").equals("on")) {
                AdLoader.showInterstitial(activity);
            }
            // A null uri from insert makes requireNonNull throw a NullPointerException, which
            // these catches do not handle; the stream is closed automatically by
            // try-with-resources.
            try (OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(uri))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                activity.loadMoreLayout.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();
                activity.loadMoreLayout.setVisibility(View.GONE);
            }
        }
        else {
            // A random UUID name makes a clash practically impossible, so the exists and delete
            // check below rarely has anything to remove.
            String filename = UUID.randomUUID() + ".jpg";
            String baseDir = android.os.Environment.getExternalStorageDirectory().toString();
            String pathDir = baseDir + "/" + Environment.DIRECTORY_PICTURES + "/" + activity.getString(R.string.app_name);
            File fileWithinMyDir = new File(pathDir);
            // mkdir creates only the last directory level and its result is ignored; if the folder
            // is missing, the FileOutputStream below throws FileNotFoundException and the layout
            // is hidden.
            fileWithinMyDir.mkdir();
            // The saved file is kept on the activity as cacheFile.
            activity.cacheFile = new File(fileWithinMyDir, filename);
            if (activity.cacheFile.exists()) {
                activity.cacheFile.delete();
            }

            try (FileOutputStream out = new FileOutputStream(activity.cacheFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                // The scan broadcast is sent only after a successful flush, so the gallery indexes
                // a complete file.
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(activity.cacheFile)));
                Toast.makeText(activity, "Download Wallpaper Successfully", Toast.LENGTH_SHORT).show();
                // SHOW ADS FOR NON-PRIME USERS WHEN ADS ARE ON
                activity.loadMoreLayout.setVisibility(View.GONE);
                if (activity.prefs.getStringPref("PrimeUserApp").equals("no") && activity.prefs.getStringPref("ads_status").equals("on")) {
                    AdLoader.showInterstitial(activity.currentActivity);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                activity.loadMoreLayout.setVisibility(View.GONE);
            } catch (IOException e) {
                e.printStackTrace();
                activity.loadMoreLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Nothing to release, since the bitmap is not held after saving.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
