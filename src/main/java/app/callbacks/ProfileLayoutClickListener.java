/*
 * Launches ProfileActivity for the wallpaper at the activity's current position. It passes that
 * entry's userId under "email" and its userName under "username".
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ellelio.wallpaper.Activitys.ProfileActivity;
import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

/** Opens the uploader's profile from the wallpaper details screen. */
public final class ProfileLayoutClickListener implements View.OnClickListener {
    public final WallpaperDetailsActivity activity;

    public ProfileLayoutClickListener(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ProfileActivity.class);
        // Email and username come from the same entry; position must be a valid index into
        // wallpapers, or get throws.
        i.putExtra("email", activity.wallpapers.get(activity.position).userId);
        i.putExtra("username", activity.wallpapers.get(activity.position).userName);
        // Nothing here finishes the details screen, so it stays on the back stack under the
        // profile.
        activity.startActivity(i);
    }
}
