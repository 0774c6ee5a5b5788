/*
 * Converts one page of wallpapers, given as a JSON array, into Wallpaper objects appended to the
 * activity's list, notifying the adapter after each one. WallpaperResponseListener posts it after
 * 100 ms, and owner gives access to the activity.
 */
package app.callbacks;

import android.view.View;

import app.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WallpaperJsonRunnable implements Runnable {
    public final WallpaperResponseListener owner;
    public final JSONArray array;

    public WallpaperJsonRunnable(WallpaperResponseListener wallpaperResponseListener, JSONArray array) {
        this.owner = wallpaperResponseListener;
        this.array = array;
    }

    public final void run() {
        owner.activity.setRefreshing(false);
        owner.activity.loadMoreProgress.setVisibility(View.GONE);
        owner.activity.loading = true;
        // An empty array leaves the list untouched, so only the three resets above take effect.
        if (this.array.length() > 0) {
            for (int i = 0; i < this.array.length(); i++) {
                try {
                    JSONObject jsonObject = this.array.getJSONObject(i);
                    // offset is set before the other fields are read, so an item that fails later
                    // on still advances it.
                    owner.activity.offset = jsonObject.getString("no");
                    String imageId = jsonObject.getString("image_id");
                    String imageUpload = jsonObject.getString("image_upload");
                    String imageName = jsonObject.getString("image_name");
                    String type = jsonObject.getString("type");
                    String prime = jsonObject.getString("prime");
                    String admin = jsonObject.getString("admin");
                    String username = jsonObject.getString("username");
                    int viewCount = jsonObject.getInt("view_count");
                    int downloadCount = jsonObject.getInt("download_count");
                    int featured = jsonObject.getInt("featured");
                    String categoryId = jsonObject.getString("category_id");
                    String categoryName = jsonObject.getString("category_name");
                    // image_upload is passed twice, as the third argument and again as the
                    // eleventh.
                    Wallpaper wallpaper = new Wallpaper(imageId, imageName, imageUpload, type, prime, admin, username, viewCount, downloadCount, featured, jsonObject.getString("image_upload"), categoryId, categoryName);
                    owner.activity.wallpapers.add(wallpaper);
                    // This runs once per added item, so a page of 20 notifies the adapter 20
                    // times.
                    owner.activity.adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A missing or mistyped key skips only this item, and the loop continues.
                    e.printStackTrace();
                }
            }
        }
    }
}
