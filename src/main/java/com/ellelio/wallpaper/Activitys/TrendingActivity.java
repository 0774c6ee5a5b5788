/*
 * Shows a three-column grid of trending items fetched from the backend, with pull-to-refresh, a
 * Snackbar retry when the request fails, and a banner ad for non-prime users when ads are on.
 * onCreate binds the views, then loadTrending builds an empty list and adapter, attaches them to
 * the grid and queues the request whose reply fills the list. Pull-to-refresh calls refreshData,
 * which hides the empty view and posts TrendingRefreshRunnable one second later. showLoading
 * starts the SwipeRefreshLayout spinner, and both listeners stop it.
 */
package com.ellelio.wallpaper.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;

import app.callbacks.TrendingRefreshListener;
import app.callbacks.TrendingRefreshRunnable;

import app.billing.AdLoader;
import app.billing.PrefsStore;

import app.ui.adapter.MiniAdapter;

import app.model.WallpaperItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingActivity extends AppCompatActivity {

    public RelativeLayout parentLayout;
    public View noItemView;
    /**
     * This view must be bound before showLoading is first called, because both branches of
     * showLoading use it.
     */
    public SwipeRefreshLayout swipeRefreshLayout = null;
    /**
     * Each loadTrending call replaces this list, and the adapter holds the same list, so items
     * added to it show up after notifyDataSetChanged.
     */
    public ArrayList<WallpaperItem> items;
    public MiniAdapter adapter;
    public RecyclerView miniRecyclerView;

    public PrefsStore prefs;

    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        // Get the toolbar view inside the activity layout
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        String title = "Trending";
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        setTitle(title);
        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);

        parentLayout = findViewById(R.id.lyt_parent);
        noItemView = findViewById(R.id.lyt_no_item);
        prefs = new PrefsStore(this);

        // The banner shows only when "PrimeUserApp" is "no" and "ads_status" is "on", the second
        // value being the one saved by the launch screen's fetch.
        if (prefs.getStringPref("PrimeUserApp").equals("no")) {
            if (prefs.getStringPref("ads_status").equals("on")) {
                AdLoader.showBanner(this);

            }
        }

        // In dark mode this only logs. In light mode it sets the light status bar flag so the
        // icons are drawn dark, and this call replaces all other system UI flags with that one.
        if (prefs.isNightMode()) {
            Log.d("Dark", "MODE");
        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.black);
        // The spinner starts here, and whichever listener handles the request stops it.
        showLoading(true);

        // Bound before loadTrending, which sets the grid's layout manager and adapter.
        miniRecyclerView = (RecyclerView) findViewById(R.id.mini_recyclerView);
        loadTrending();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(TrendingActivity.this);
            }
        });

    }

    public final void loadTrending() {

        items = new ArrayList<>();
        adapter = new MiniAdapter(this, items);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        miniRecyclerView.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip a full relayout.
        miniRecyclerView.setHasFixedSize(true);
        miniRecyclerView.setAdapter(adapter);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest("https://backend.example/api/api.php?action=get_mini",
                new Response.Listener<JSONArray>() {
                    @Override
                    public final void
                    onResponse(JSONArray response) {
                        showLoading(false);
                        // An empty array shows the no-item view, and a non-empty one adds its
                        // items in order.
                        if (response.length() > 0) {
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    // A malformed element is caught for its index alone, so it is
                                    // skipped and later elements still load.
                                    JSONObject object = response.getJSONObject(i);
                                    String id = object.getString("id");
                                    String name = object.getString("name");
                                    String image = object.getString("image");

                                    // name fills both the second and the fourth constructor
                                    // argument. The adapter is notified after each add, so a
                                    // 30-item reply causes 30 full refreshes.
                                    items.add(new WallpaperItem(id, name, image, name));
                                    adapter.notifyDataSetChanged();

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            noItemView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                showLoading(false);
                Snackbar snackbar = Snackbar
                        .make(parentLayout, "Offline", Snackbar.LENGTH_LONG);
                // Retry goes to TrendingRefreshListener, and the empty list and adapter stay
                // attached until then.
                snackbar.setAction("Retry", new TrendingRefreshListener(TrendingActivity.this));
                snackbar.show();

            }
        });

        MyApplication.instance.addToRequestQueue(jsonArrayRequest);

        // Set after the request is queued. Volley posts the response to the main thread, so no
        // reply is handled before onCreate finishes and this line has run.
        adapter.listener = new MiniItemClickHandler(this);

    }

    public static void refreshData(TrendingActivity trendingactivity) {
        trendingactivity.noItemView.setVisibility(View.GONE);

        // TrendingRefreshRunnable runs on this thread's looper one second after the empty view is
        // hidden.
        new Handler().postDelayed(new TrendingRefreshRunnable(trendingactivity), 1000);
    }

    public final void showLoading(final boolean state) {
        if (state)
            swipeRefreshLayout.setRefreshing(true);
        else {
            // Stopping waits 200 ms while starting is immediate, so a reply that arrives at once
            // still shows the spinner briefly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 200);
        }
    }

    /** The grid's click handler: a tap on an item searches for its name from this screen. */
    public static final class MiniItemClickHandler implements MiniAdapter.MiniClickListener {
        public final TrendingActivity activity;

        public MiniItemClickHandler(TrendingActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home, the up arrow enabled in onCreate, closes this screen; super still runs and its
        // result is returned.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
