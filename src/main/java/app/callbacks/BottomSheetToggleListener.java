package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Toggles the bottom sheet on the wallpaper details screen between collapsed and expanded. */
public final class BottomSheetToggleListener implements View.OnClickListener {
    public final WallpaperDetailsActivity activity;

    public BottomSheetToggleListener(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a state equal to STATE_COLLAPSED leads to STATE_EXPANDED; every other state leads to
        // STATE_COLLAPSED.
        if (activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
