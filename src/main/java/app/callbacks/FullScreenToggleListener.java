/*
 * Moves the details screen toward full screen one step per tap. All state lives in the activity's
 * views and bottomSheetBehavior, so this listener holds nothing but the activity.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Toggles between the detail layout and the bottom sheet.
 */
public final class FullScreenToggleListener implements View.OnClickListener {

    public final WallpaperDetailsActivity activity;

    @Override
    public final void onClick(View view) {
        // The first tap only hides a visible detail layout. The sheet changes only once the
        // details are hidden.
        if (activity.detailLayout.getVisibility() == View.VISIBLE) {
            activity.detailLayout.setVisibility(View.GONE);
            return;
        }
        BottomSheetBehavior bottomSheetBehavior = activity.bottomSheetBehavior;
        // Hiding the sheet from the collapsed state also hides the action bar, so both leave the
        // screen on the same tap.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            activity.getSupportActionBar().hide();
            return;
        }
        // Any other state is set back to collapsed.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Nothing here makes detailLayout visible again. A tap sequence runs: details shown →
        // hidden, sheet collapsed → hidden, sheet hidden → collapsed, then collapsed → hidden
        // again.
        activity.getSupportActionBar().show();
    }

    public FullScreenToggleListener(WallpaperDetailsActivity wallpaperDetailsActivity) {
        this.activity = wallpaperDetailsActivity;
    }
}
