/*
 * Click listener for the Retry action on the connection snackbar; it calls the static
 * ProfileActivity.loadMoreWallpapers with its activity.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.ProfileActivity;

public final class ProfileRetryClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileRetryClickListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }
    @Override
    public final void onClick(View view) {
        ProfileActivity.loadMoreWallpapers(activity);
    }
}
