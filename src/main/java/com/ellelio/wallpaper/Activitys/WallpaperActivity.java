/*
 * Shows the wallpapers of one category, chosen by the categoryName and categoryID intent extras,
 * in a grid filled from a JSON web API through the app-wide Volley queue. onCreate builds the
 * views and starts the first load. Scrolling to the bottom calls loadPage with the offset left by
 * the last parsed item, and a swipe clears the list and schedules a reload. The loading flag ties
 * these paths together: it is set false when a request starts, and the scroll listener only asks
 * for a page while it is true.
 */
package com.ellelio.wallpaper.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import com.android.volley.toolbox.JsonArrayRequest;

import com.ellelio.wallpaper.R;

import app.callbacks.WallpaperConnectionErrorListener;
import app.callbacks.WallpaperRefreshRunnable;
import app.callbacks.WallpaperResponseListener;

import app.ui.adapter.FavoriteAdapter;

import app.billing.AdLoader;
import app.billing.MediaUtils;
import app.billing.PrefsStore;

import app.model.Wallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperActivity extends AppCompatActivity {
    public FavoriteAdapter adapter;
    public String categoryId;
    public String categoryName;
    public RecyclerView recyclerView;
    public RelativeLayout parentLayout;
    public MediaUtils network;
    public ProgressBar loadMoreProgress;
    public PrefsStore prefs;
    public SwipeRefreshLayout swipeRefresh = null;
    /**
     * Passed to each adapter built here; responses append to it, and refresh clears it, each
     * followed by notifyDataSetChanged.
     */
    public ArrayList<Wallpaper> wallpapers;
    public View noItemView;
    public static final int initialIndex = 0;
    /**
     * True when a next page may be requested; set false as a request starts and back to true by
     * the first-page response and error handlers.
     */
    public boolean loading = true;
    /**
     * Offset sent with the next page request, taken as a string from the no field of the last
     * parsed item; it starts at zero.
     */
    public String offset = "0";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        this.prefs = new PrefsStore(this);
        Intent intent = getIntent();
        this.categoryName = intent.getStringExtra("categoryName");
        this.categoryId = intent.getStringExtra("categoryID");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle(this.categoryName);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.parentLayout = (RelativeLayout) findViewById(R.id.lyt_parent);
        this.noItemView = findViewById(R.id.lyt_no_item);
        this.network = new MediaUtils(this);
        this.prefs = new PrefsStore(this);
        PrefsStore prefsStore = this.prefs;
        // Counts opens of this screen in the inter_click preference, so a stored 4 becomes 5.
        prefsStore.putIntPref("inter_click", prefsStore.getIntPref("inter_click") + 1);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.swipeRefresh.setColorSchemeResources(R.color.black);
        // Shows the spinner at once, before the first request is queued.
        setRefreshing(true);
        this.loadMoreProgress = (ProgressBar) findViewById(R.id.relativeLayoutLoadMore);
        this.wallpapers = new ArrayList();
        this.adapter = new FavoriteAdapter(this, this.wallpapers);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The grid's column count comes from the wallpaperColumns preference.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, this.prefs.getIntPref("wallpaperColumns")));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        loadWallpapers();
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrolled down to the end of the list: load the next page
                if (dy > 0 && !recyclerView.canScrollVertically(130) && WallpaperActivity.this.loading) {
                    // Pages only on downward scrolls (dy > 0), when canScrollVertically with a
                    // positive direction reports nothing further below, and while loading is true,
                    // so scroll events during a request start no new one.
                    WallpaperActivity.loadPage(WallpaperActivity.this);
                }
            }
        });
        this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The list is cleared and the adapter told before the delayed
                // reload, so the adapter never shows stale rows.
                WallpaperActivity.this.noItemView.setVisibility(View.GONE);
                WallpaperActivity.this.wallpapers.clear();
                WallpaperActivity.this.adapter.notifyDataSetChanged();
                // The reload itself runs one second later through WallpaperRefreshRunnable, which
                // gets this activity.
                new Handler().postDelayed(new WallpaperRefreshRunnable(WallpaperActivity.this), 1000);
            }
        });
        // Banner ads appear only when PrimeUserApp is "no" and ads_status is "on"; any other pair
        // of values skips them.
        if (this.prefs.getStringPref("PrimeUserApp").equals("no") && this.prefs.getStringPref("ads_status").equals("on")) {
            AdLoader.showBanner(this);
        }
    }

    /**
     * Requests the first page with offset 0 when online. Offline, it stops the spinner and binds a
     * new adapter over the current list instead.
     */
    public final void loadWallpapers() {
        if (this.network.isNetworkConnected()) {
            // Blocks scroll paging until this request answers.
            this.loading = false;
            JsonArrayRequest wallpaperRequest = new JsonArrayRequest("https://admin.picture-service.example/api/api.php?action=get_category_detail&id=" + this.categoryId + "&offset=0", new Response.Listener() {
                @Override
                public final void onResponse(Object response) {
                    final JSONArray jsonArray = (JSONArray) response;
                    WallpaperActivity.this.setRefreshing(false);
                    WallpaperActivity.this.loading = true;
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // The offset is read before the other fields, so an item whose
                                // later fields fail to parse still moves the offset; the catch
                                // then skips only that item.
                                WallpaperActivity.this.offset = object.getString("no");
                                WallpaperActivity.this.wallpapers.add(new Wallpaper(object.getString("image_id"), object.getString("image_name"), object.getString("image_upload"), object.getString("type"), object.getString("prime"), object.getString("admin"), object.getString("username"), object.getInt("view_count"), object.getInt("download_count"), object.getInt("featured"), object.getString("image_upload"), object.getString("category_id"), object.getString("category_name")));
                                // Notifies after each added item rather than once per page.
                                WallpaperActivity.this.adapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // An empty first page shows the no-items view.
                        WallpaperActivity.this.noItemView.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(com.android.volley.VolleyError error) {
                    // On failure paging is enabled again so a later scroll can retry, and the
                    // spinner stops.
                    WallpaperActivity.this.loading = true;
                    WallpaperActivity.this.setRefreshing(false);
                }
            });
            // The return keeps the offline fallback below from running after a request is queued.
            MyApplication.instance.addToRequestQueue(wallpaperRequest);
            return;
        }
        setRefreshing(false);
        this.adapter = new FavoriteAdapter(this, this.wallpapers);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Requests the next page from the stored offset and shows the footer progress bar. The
     * response and any error go to WallpaperResponseListener and WallpaperConnectionErrorListener,
     * each built with this activity.
     */
    public static void loadPage(WallpaperActivity mainApp) {
        mainApp.loading = false;
        mainApp.loadMoreProgress.setVisibility(View.VISIBLE);
        JsonArrayRequest wallpaperRequest = new JsonArrayRequest("https://admin.picture-service.example/api/api.php?action=get_category_detail&id=" + mainApp.categoryId + "&offset=" + mainApp.offset, new WallpaperResponseListener(mainApp), new WallpaperConnectionErrorListener(mainApp));
        MyApplication.instance.addToRequestQueue(wallpaperRequest);
    }

    @Override
    public final void onResume() {
        // In night mode only a log line is written; otherwise the light status bar flag asks for
        // dark status icons.
        if (this.prefs.isNightMode()) {
            Log.d("Dark", "MODE");
        } else {
            // light status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onResume();
    }

    /**
     * Turning the spinner on is immediate, while turning it off waits 200 ms on a Handler, so even
     * a fast response leaves the spinner visible briefly.
     */
    public final void setRefreshing(final boolean refreshing) {
        if (refreshing) {
            this.swipeRefresh.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    WallpaperActivity.this.swipeRefresh.setRefreshing(refreshing);
                }
            }, 200);
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen, and the item is still passed on to super.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
