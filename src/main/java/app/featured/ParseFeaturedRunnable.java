/*
 * Applies one next page of results to FeaturedFragment. It stops the refresh and load-more
 * indicators and re-enables paging. It then turns each JSON object into a Wallpaper appended to
 * the fragment's shared list.
 */
package app.featured;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Wallpaper;

public final class ParseFeaturedRunnable implements Runnable {
    public final FeaturedResponseListener listener;
    public final JSONArray items;

    public ParseFeaturedRunnable(FeaturedResponseListener listener, JSONArray array) {
        this.listener = listener;
        this.items = array;
    }

    @Override
    public final void run() {
        listener.fragment.setRefreshingState(false);
        listener.fragment.loadMoreProgress.setVisibility(View.GONE);
        listener.fragment.canLoadMore = true;
        // Unlike fetchFeatured, an empty page shows no empty-state view; offset stays the same, so
        // the next scroll to the bottom requests that offset again.
        if (this.items.length() <= 0) {
            return;
        }

        for (int i = 0; i < items.length(); i++) {
            try {
                JSONObject json = items.getJSONObject(i);
                // Set per item before the remaining keys are read, so after the loop it holds the
                // last item's "no", even if that item later failed to parse.
                listener.fragment.offset = json.getString("no");
                String imageId = json.getString("image_id");
                String image = json.getString("image_upload");
                String name = json.getString("image_name");
                String type = json.getString("type");
                String prime = json.getString("prime");
                String author = json.getString("admin");
                String username = json.getString("username");
                int viewCount = json.getInt("view_count");
                int downloadCount = json.getInt("download_count");
                int featured = json.getInt("featured");
                String categoryName = json.getString("category_name");
                String categoryId = json.getString("category_id");
                // content is read from the same "image_upload" key as image, so both carry the
                // same value.
                String content = json.getString("image_upload");

                listener.fragment.wallpapers.add(new Wallpaper(imageId, name, image, type, prime, author,
                    username, viewCount, downloadCount, featured, content, categoryId, categoryName));
                listener.fragment.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
