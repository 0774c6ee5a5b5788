/*
 * Volley listener that takes an image URL from the JSON reply and has Glide draw it,
 * center-cropped, into the details screen's profile image view.
 */
package app.callbacks;

import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;
import com.ellelio.wallpaper.R;

import com.bumptech.glide.Glide;

import org.json.JSONException;
import org.json.JSONObject;

/** Loads the uploader's Google profile image for the wallpaper details screen. */
public final class AvatarLoadCallback implements com.android.volley.Response.Listener<JSONObject> {
    public final WallpaperDetailsActivity activity;

    public AvatarLoadCallback(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            // The URL is taken from the google_id key; a missing key throws JSONException, which
            // is only logged, so the view keeps what it already showed.
            String avatarUrl = jsonObject.getString("google_id");
            Glide.with(activity.getApplicationContext())
                    .load(avatarUrl)
                    .centerCrop().placeholder(R.drawable.avtar).into(activity.userProfileImage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
