/*
 * Click handler that opens PrimeActivity from the video wallpaper screen without finishing it, so
 * pressing back returns to that screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ellelio.wallpaper.Activitys.PrimeActivity;
import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;

public final class OpenVideoPrimeListener implements View.OnClickListener {

    private final VideoWallpaperActivity activity;

    public OpenVideoPrimeListener(VideoWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PrimeActivity.class));
    }
}
