/*
 * Volley success listener for NewestFragment. It casts the response to a JSONArray and defers
 * parsing by posting a ParseWallpapersTask 100 ms later on the current thread's looper.
 */
package app.featured;

import android.os.Handler;

import org.json.JSONArray;

public final class WallpapersResponseListener implements com.android.volley.Response.Listener {
    public final NewestFragment fragment;

    public WallpapersResponseListener(NewestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        JSONArray array = (JSONArray) response;
        Handler mHandler = new Handler();
        mHandler.postDelayed(new ParseWallpapersTask(this, array), 100L);
    }
}
