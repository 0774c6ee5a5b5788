/*
 * Dialog listener for the crop screen that maps the tapped option index to one of three static
 * CropWallpaperActivity methods and then closes the activity's dialog.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.ellelio.wallpaper.Activitys.CropWallpaperActivity;

/** Listener for the set-wallpaper options dialog in {@link CropWallpaperActivity}. */
public final class CropOptionsListener implements DialogInterface.OnClickListener {
    public final CropWallpaperActivity activity;

    public CropOptionsListener(CropWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Index 0 calls chooseHome, 1 calls chooseLock and 2 calls chooseBoth; any other index
        // calls none of them.
        switch (which) {
            case 0:
                CropWallpaperActivity.chooseHome(activity);
                break;
            case 1:
                CropWallpaperActivity.chooseLock(activity);
                break;
            case 2:
                CropWallpaperActivity.chooseBoth(activity);
                break;
            default:
                break;
        }
        // Dismissal runs for every index, including unmatched ones.
        activity.dialog.dismiss();
    }
}
