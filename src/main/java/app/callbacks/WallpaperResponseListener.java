/*
 * Volley success listener for the wallpaper list. It casts the response to a JSONArray, so another
 * type throws ClassCastException, and posts a WallpaperJsonRunnable after 100 ms.
 */
package app.callbacks;

import android.os.Handler;

import com.ellelio.wallpaper.Activitys.WallpaperActivity;

import org.json.JSONArray;

public final class WallpaperResponseListener implements com.android.volley.Response.Listener {
    public final WallpaperActivity activity;

    public WallpaperResponseListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray array = (JSONArray) obj;
        new Handler().postDelayed(new WallpaperJsonRunnable(this, array), 100);
    }
}
