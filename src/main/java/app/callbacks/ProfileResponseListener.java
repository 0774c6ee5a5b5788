/*
 * Volley success listener for the profile list. It casts the response to a JSONArray, so any other
 * type throws ClassCastException, and posts a ProfileJsonRunnable after 100 ms.
 */
package app.callbacks;

import android.os.Handler;

import com.ellelio.wallpaper.Activitys.ProfileActivity;

import org.json.JSONArray;

public final class ProfileResponseListener implements com.android.volley.Response.Listener {

    public final ProfileActivity activity;

    public ProfileResponseListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray array = (JSONArray) obj;
        new Handler().postDelayed(new ProfileJsonRunnable(this, array), 100);
    }
}
