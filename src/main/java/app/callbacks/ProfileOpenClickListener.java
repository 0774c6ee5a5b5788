package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.ellelio.wallpaper.Activitys.ProfileActivity;
import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

/**
 * Opens the profile of the uploader of the wallpaper currently shown.
 */
public final class ProfileOpenClickListener implements View.OnClickListener {
    public final WallpaperDetailsActivity activity;

    public ProfileOpenClickListener(WallpaperDetailsActivity wallpaperDetailsActivity) {
        this.activity = wallpaperDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ProfileActivity.class);
        // position has to index an existing item in wallpapers. The uploader's id (their email) is
        // sent under the "email" extra.
        intent.putExtra("email", activity.wallpapers.get(activity.position).userId);
        intent.putExtra("username", activity.wallpapers.get(activity.position).userName);
        activity.startActivity(intent);
    }
}
