/*
 * Offers the prime options on the details screen. Each click turns dialog_prime into a themed
 * Dialog and routes its close and reward texts to listeners that act on WallpaperDetailsActivity.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;
import com.ellelio.wallpaper.R;

/**
 * Builds and shows a new prime dialog on every click, wiring its two text views.
 */
public final class WallpaperPrimeDialogClickListener implements View.OnClickListener {

    public final WallpaperDetailsActivity activity;

    public WallpaperPrimeDialogClickListener(WallpaperDetailsActivity wallpaperDetailsActivity) {
        this.activity = wallpaperDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        // A null parent is passed because setContentView attaches the view to the dialog's window.
        View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_prime, null);
        Dialog dialog = new Dialog(activity, R.style.DialogCustomTheme);
        dialog.setContentView(inflate);
        // The lookups run on the dialog after setContentView, since before that the dialog holds
        // no views to find.
        TextView textView = (TextView) dialog.findViewById(R.id.tvClose);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tvReward);
        // tvClose opens OpenWallpaperPrimeListener. tvReward gets the dialog so that it can hide
        // it before loading the ad.
        textView.setOnClickListener(new OpenWallpaperPrimeListener(activity));
        textView2.setOnClickListener(new WallpaperRewardClickListener(activity, dialog));
        // Only the reward listener holds this dialog, so it is the only listener here that can
        // dismiss it.
        dialog.show();
    }
}
