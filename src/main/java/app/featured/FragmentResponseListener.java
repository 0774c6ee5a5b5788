/*
 * Success listener for RandomWallpaperFragment.loadMore: it casts the response to a JSONArray and
 * passes it to FragmentParseImagesRunnable 100 ms later, through a Handler on the calling thread's
 * looper.
 */
package app.featured;

import android.os.Handler;

import org.json.JSONArray;

public final class FragmentResponseListener implements com.android.volley.Response.Listener {
   public final RandomWallpaperFragment host;

   public FragmentResponseListener(RandomWallpaperFragment host) {
      this.host = host;
   }

   @Override
   public final void onResponse(Object images) {
      JSONArray array = (JSONArray)images;
      Handler handler = new Handler();
      (handler).postDelayed(new FragmentParseImagesRunnable(this, array), 100L);}
}
