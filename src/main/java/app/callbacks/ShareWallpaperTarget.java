/*
 * Glide target that saves the arrived wallpaper bitmap to a new file in the app's external
 * Pictures directory, converts it to a FileProvider content URI and opens a share chooser with
 * that URI, the app name and a promotional text.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;
import com.ellelio.wallpaper.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** Target invoked when the wallpaper bitmap has been fetched and is ready to share. */
public final class ShareWallpaperTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final WallpaperDetailsActivity activity;

    public ShareWallpaperTarget(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        activity.loadMoreLayout.setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        String type = "Get best cool wallpaper for your phone https://play.google.com/store/apps/details?id="
                + activity.getPackageName();
        // uri stays null when writing the file or resolving the URI throws a caught exception; the
        // chooser still opens, with a null stream extra.
        Uri uri = null;
        try {
            java.io.File file;
            // Type "image" writes PNG at quality 90. Any other type is also compressed as PNG, at
            // 100, into a file named .gif. PNG ignores the quality value.
            if (activity.wallpapers.get(activity.position).type.equals("image")) {
                // System.currentTimeMillis() in the name gives each share a new file, e.g.
                // wallpaper12345.png at 12345 ms, and earlier files stay on disk.
                file = new java.io.File(
                        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "wallpaper" + System.currentTimeMillis() + ".png");
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream);
                outputStream.close();
            } else {
                file = new java.io.File(
                        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "wallpaper" + System.currentTimeMillis() + ".gif");
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
            }
            // The authority must name a FileProvider declared for this app whose paths cover this
            // directory; otherwise getUriForFile throws IllegalArgumentException, which these
            // catch blocks do not handle.
            uri = FileProvider.getUriForFile(activity, "com.ellelio.wallpaper.provider", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, type);
        // createChooser makes the system show an app picker on each share instead of using a
        // remembered default app.
        activity.startActivity(Intent.createChooser(intent,
                activity.getResources().getString(R.string.app_name)));
        
    }

    /**
     * The bitmap is used only inside onResourceReady, so there is no reference to drop when the
     * load is cleared.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        
    }
}
