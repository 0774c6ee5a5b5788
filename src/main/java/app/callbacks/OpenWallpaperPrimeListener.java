/*
 * Click handler that opens PrimeActivity from the wallpaper details screen without finishing it,
 * so pressing back returns to that screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ellelio.wallpaper.Activitys.PrimeActivity;
import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

public final class OpenWallpaperPrimeListener implements View.OnClickListener {

    private final WallpaperDetailsActivity activity;

    public OpenWallpaperPrimeListener(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PrimeActivity.class));
    }
}
