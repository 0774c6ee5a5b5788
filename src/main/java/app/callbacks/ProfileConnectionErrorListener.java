/*
 * Volley error listener for the profile screen. It stops both progress indicators, sets the
 * loading flag, and shows a snackbar whose Retry action calls ProfileActivity.loadMoreWallpapers.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.ProfileActivity;
import com.google.android.material.snackbar.Snackbar;

public final class ProfileConnectionErrorListener implements com.android.volley.Response.ErrorListener {

    public final ProfileActivity profileActivity;

    public ProfileConnectionErrorListener(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        this.profileActivity.loadMoreProgress.setVisibility(View.GONE);
        this.profileActivity.setRefreshing(false);
        profileActivity.loading = true;
        // LENGTH_INDEFINITE keeps Retry on screen until the user acts on it or the snackbar is
        // dismissed.
        Snackbar snackbar = Snackbar.make(profileActivity.parentLayout, "Connection Problem", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Retry", new ProfileRetryClickListener(profileActivity));
        snackbar.show();
    }
}
