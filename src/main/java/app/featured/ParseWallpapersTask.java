/*
 * Runs on the main thread after WallpapersResponseListener posts it with a page of results for
 * NewestFragment. It stops both progress indicators and re-enables paging. It then appends one
 * Wallpaper per JSON object to fragment.images, notifies the adapter and records each item's "no"
 * as the fragment's paging offset.
 */
package app.featured;

import android.view.View;

import app.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseWallpapersTask implements Runnable {
    public final JSONArray array;
    public final WallpapersResponseListener listener;

    @Override
    public final void run() {
        NewestFragment fragment = this.listener.fragment;
        fragment.setRefreshing(false);
        fragment.loadMoreProgress.setVisibility(View.GONE);
        // Set before the empty check, so an empty page still lets the next scroll request more.
        fragment.canLoadMore = true;
        if (this.array.length() <= 0) {
            return;
        }
        for (int i = 0; i < this.array.length(); i++) {
            try {
                JSONObject jsonObject = this.array.getJSONObject(i);
                // Written before the other keys are read, so after the loop offset holds the last
                // item's "no" even if that item then fails to parse. For items numbered 10, 11 and
                // 12, it ends as "12".
                fragment.offset = jsonObject.getString("no");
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
                // Reads "image_upload" again, so imageUrl and imageUpload hold the same string.
                String imageUrl = jsonObject.getString("image_upload");
                Wallpaper wallpaper = new Wallpaper(imageId, imageName, imageUpload, type, prime, admin, username, viewCount, downloadCount, featured, imageUrl, categoryId, categoryName);
                fragment.images.add(wallpaper);
                fragment.adapter.notifyDataSetChanged();

            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ParseWallpapersTask(WallpapersResponseListener wallpapersResponseListener, JSONArray array) {
        this.listener = wallpapersResponseListener;
        this.array = array;
    }
}
