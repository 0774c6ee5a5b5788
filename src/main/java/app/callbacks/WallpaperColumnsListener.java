/*
 * Dialog listener for the settings screen: option 0 saves 2 columns and option 1 saves 3, each as
 * an int and a word, then calls onResume and the matching apply method and starts MainActivity.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.ellelio.wallpaper.Activitys.MainActivity;
import com.ellelio.wallpaper.Activitys.SettingsActivity;

/** Listener for the grid-columns dialog. */
public final class WallpaperColumnsListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;

    public WallpaperColumnsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            activity.prefs.putIntPref("wallpaperColumns", 2);
            activity.prefs.putStringPref("wallpaperColumnsString", "two");
            // Calling onResume directly is a plain method call; Android does not treat it as a
            // lifecycle event.
            activity.onResume();
            activity.applyTwoColumns();
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else if (which == 1) {
            activity.prefs.putIntPref("wallpaperColumns", 3);
            activity.prefs.putStringPref("wallpaperColumnsString", "three");
            activity.onResume();
            activity.applyThreeColumns();
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // Any other index saves and starts nothing; the dialog is dismissed in every case.
        activity.dialog.dismiss();
    }
}
