package app.callbacks;

import com.ellelio.wallpaper.Activitys.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;

/**
 * Undoes the loading UI after a failed profile request and offers a "Retry" action that calls
 * loadMoreWallpapers again.
 */
public final class ProfileConnectionErrorListener implements b3.r.a_2 {

    public final ProfileActivity profileActivity;

    public ProfileConnectionErrorListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void a() {
        this.profileActivity.loadMoreProgress.setVisibility(8);
        this.profileActivity.setRefreshing(false);
        // Set to true here as on success, so both outcomes leave the flag in the same state.
        profileActivity.loading = true;
        Snackbar snackbar = Snackbar.k(profileActivity.parentLayout, "Connection Problem");
        snackbar.l("Retry", new ProfileRetryClickListener(profileActivity));
        snackbar.m();
    }
}
