/*
 * Runnable whose only action is to call loadWallpapers on the profile activity it holds.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.ProfileActivity;

public final class ProfileRefreshRunnable implements Runnable {
    public final ProfileActivity activity;

    public ProfileRefreshRunnable(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void run() {
        activity.loadWallpapers();
    }
}
