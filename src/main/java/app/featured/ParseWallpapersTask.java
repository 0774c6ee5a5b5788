package app.featured;

import android.view.View;

import app.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the looper of the thread that received the response, 100 ms after it arrived.
 */
public final class ParseWallpapersTask implements Runnable {
    public final JSONArray array;
    public final WallpapersResponseListener listener;

    @Override
    public final void run() {
        int i2 = NewestFragment.INITIAL_OFFSET;
        NewestFragment fragment = this.listener.fragment;
        // Reset runs before the empty check, so even an empty page stops the spinner and
        // re-enables paging.
        fragment.setRefreshing(false);
        fragment.loadMoreProgress.setVisibility(View.GONE);
        fragment.canLoadMore = true;
        // An empty page leaves the list and offset unchanged.
        if (this.array.length() <= 0) {
            return;
        }
        for (int i = 0; i < this.array.length(); i++) {
            try {
                JSONObject seller = this.array.getJSONObject(i);
                // offset is set from "no" before the other fields are read. It ends at the last
                // entry reached, even when a later field of that entry throws.
                fragment.offset = seller.getString("no");
                String image_id = seller.getString("image_id");
                String image_upload = seller.getString("image_upload");
                String image_name = seller.getString("image_name");
                String type = seller.getString("type");
                String prime = seller.getString("prime");
                String admin = seller.getString("admin");
                String username = seller.getString("username");
                int view_count = seller.getInt("view_count");
                int download_count = seller.getInt("download_count");
                int featured = seller.getInt("featured");
                String category_id = seller.getString("category_id");
                String category_name = seller.getString("category_name");
                // Reads "image_upload" again, so image_big and image_upload hold the same string.
                String image_big = seller.getString("image_upload");
                Wallpaper wallpaperItem = new Wallpaper(image_id, image_name, image_upload, type, prime, admin, username, view_count, download_count, featured, image_big, category_id, category_name);
                fragment.images.add(wallpaperItem);
                fragment.adapter.notifyDataSetChanged();

            }catch (JSONException e) {
                // A malformed entry is logged and skipped; later entries still load.
                e.printStackTrace();
            }
        }
    }

    public ParseWallpapersTask(WallpapersResponseListener wallpapersResponseListener, JSONArray array) {
        this.listener = wallpapersResponseListener;
        this.array = array;
    }
}
