/*
 * Receives a page from loadNextPage's request. It hands the array to ParseFeaturedRunnable, posted
 * 100 ms later through a Handler, which updates the fragment.
 */
package app.featured;

import android.os.Handler;

import org.json.JSONArray;

import com.android.volley.Response;

// Listener for the API call that returns the featured wallpapers.
public final class FeaturedResponseListener implements Response.Listener {
    public final FeaturedFragment fragment;

    public FeaturedResponseListener(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray items = (JSONArray) obj;
        new Handler().postDelayed(new ParseFeaturedRunnable(this, items), 100L);
    }
}
