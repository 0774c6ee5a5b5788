/*
 * Volley success listener for search. It casts the response to a JSONArray, so another type throws
 * ClassCastException, and posts a SearchJsonRunnable to parse it after 100 ms.
 */
package app.callbacks;

import android.os.Handler;

import com.android.volley.Response;
import com.ellelio.wallpaper.Activitys.SearchActivity;

import org.json.JSONArray;

public final class SearchResponseListener implements Response.Listener {
    public final SearchActivity activity;

    public SearchResponseListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final void onResponse(Object obj) {
        JSONArray array = (JSONArray) obj;
        new Handler().postDelayed(new SearchJsonRunnable(this, array), 100);
    }
}
