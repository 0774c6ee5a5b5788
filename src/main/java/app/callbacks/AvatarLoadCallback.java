package app.callbacks;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;
import com.ellelio.wallpaper.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the uploader's Google profile image for the wallpaper details screen. */
public final class AvatarLoadCallback implements b3.r.b_2 {
    public final WallpaperDetailsActivity activity;

    public AvatarLoadCallback(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object response) {
        // The response is cast without a check, so any other type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) response;
        try {
            // A missing google_id key throws JSONException, which is printed, and nothing is
            // loaded into userProfileImage.
            String avatarUrl = jsonObject.getString("google_id");
            ((com.bumptech.glide.h_2) ((com.bumptech.glide.h_2) com.bumptech.glide.b_2.e(activity.getApplicationContext())
                    .n(avatarUrl)
                    .b()).j(R.drawable.avtar)).A(activity.userProfileImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
