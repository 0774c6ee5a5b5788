/*
 * Each click inflates dialog_prime into a fresh Dialog with DialogCustomTheme and wires its two
 * text views. tvClose opens OpenVideoPrimeListener. tvReward goes to VideoRewardClickListener,
 * which also gets the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;
import com.ellelio.wallpaper.R;

/**
 * Callback for video wallpaper prime dialog click
 */
public final class VideoPrimeDialogClickListener implements View.OnClickListener {

    private final VideoWallpaperActivity activity;

    public VideoPrimeDialogClickListener(VideoWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null parent is passed because setContentView below attaches the view to the dialog's
        // own window.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_prime,null);
        Dialog dialog = new Dialog(activity, R.style.DialogCustomTheme);
        dialog.setContentView(view);
        TextView exitButton = (TextView) dialog.findViewById(R.id.tvClose);
        TextView rewardButton = (TextView) dialog.findViewById(R.id.tvReward);

        exitButton.setOnClickListener(new OpenVideoPrimeListener(activity));
        rewardButton.setOnClickListener(new VideoRewardClickListener(activity, dialog));
        // After show, only the reward listener keeps a reference to the dialog.
        dialog.show();
    }
}
