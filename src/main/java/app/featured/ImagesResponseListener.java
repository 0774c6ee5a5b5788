/*
 * Success listener for WallpaperFeedFragment: it casts the response to a JSONArray and posts it,
 * 100 ms later, to ParseImagesRunnable, which adds the parsed wallpapers to the host.
 */
package app.featured;

import android.os.Handler;

import org.json.JSONArray;

public final class ImagesResponseListener implements com.android.volley.Response.Listener {
   public final WallpaperFeedFragment host;

   public ImagesResponseListener(WallpaperFeedFragment host) {
      this.host = host;
   }

   @Override
   public final void onResponse(Object images) {
      JSONArray array = (JSONArray)images;
      Handler handler = new Handler();
      (handler).postDelayed(new ParseImagesRunnable(this, array), 100L);}
}
