/*
 * Click handler that dismisses the choice dialog, shows the activity's loading layout, and two
 * seconds later calls downloadWallpaper with type 2.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

/**
 * Callback for setting a wallpaper of type 2
 */
public final class DelayedSetTypeTwoListener implements View.OnClickListener {

    private final Dialog dialog;
    private final WallpaperDetailsActivity activity;

    public DelayedSetTypeTwoListener(WallpaperDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

        //				Create a new handler to call the downloadWallpaper() method after delay
        activity.loadMoreLayout.setVisibility(View.VISIBLE);
        // A Handler built with no looper binds to the clicking thread's looper, so the delayed
        // call runs on the main thread; the loading layout stays visible until other code hides
        // it.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WallpaperDetailsActivity.downloadWallpaper(activity,2);
            }
        }, 2000);
    }
}
