/*
 * Adds one page of JSON results to a WallpaperFeedFragment, running 100 ms after
 * ImagesResponseListener receives it. It ends the refresh and load-more indicators and sets
 * canLoadMore so scrolling may request again. It then builds one Wallpaper per array element into
 * the host's images and notifies the adapter after each one. The host's offset is overwritten for
 * each item and keeps the "no" value of the last element read.
 */
package app.featured;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.Wallpaper;

public final class ParseImagesRunnable implements Runnable {
   public final ImagesResponseListener listener;

   public final JSONArray images;

   public ParseImagesRunnable(ImagesResponseListener listener, JSONArray images) {
      this.listener = listener;
      this.images = images;
   }

   @Override
   public void run() {
      WallpaperFeedFragment host = listener.host;
      host.setRefreshing(false);
      listener.host.loadMoreProgress.setVisibility(View.GONE);
      listener.host.canLoadMore = true;
      // An empty array changes nothing beyond the indicator and flag resets above, and no
      // empty-state view is shown here.
      if (this.images.length() > 0) {

         for(int i = 0; i < this.images.length(); ++i) {
            try {
               JSONObject jsonObject = this.images.getJSONObject(i);
               listener.host.offset = jsonObject.getString("no");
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
               // This is read from the same key as imageUpload, so the Wallpaper gets that value
               // in two constructor slots.
               String imageUrl = jsonObject.getString("image_upload");
               Wallpaper wallpaper = new Wallpaper(imageId, imageName, imageUpload, type, prime, admin, username, viewCount, downloadCount, featured,imageUrl, categoryId, categoryName);

               listener.host.images.add(wallpaper);
               listener.host.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      }
   }
}
