/*
 * Pages through search results into a grid. loadWallpapers asks for offset 0 and handles an empty
 * answer itself, and later pages come from loadPage when the list is scrolled to its end. Both
 * send non-empty answers to SearchResponseListener and failures to SearchConnectionErrorListener,
 * and each of these receives the activity and its public fields. The loading flag keeps at most
 * one page request in flight. A pull to refresh clears the list and reloads after a delay through
 * SearchRefreshRunnable.
 */
package com.ellelio.wallpaper.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import app.billing.PrefsStore;
import app.callbacks.SearchConnectionErrorListener;
import app.callbacks.SearchRefreshRunnable;
import app.callbacks.SearchResponseListener;
import app.model.Wallpaper;
import app.ui.adapter.FavoriteAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Shows the wallpapers that match a text, paged like the category screen. The text comes from the
 * main screen's search ("search_text") or from a trending item ("wallpaper").
 */
public class SearchActivity extends AppCompatActivity {
    public static final int DEFAULT_OFFSET = 0;
    public FavoriteAdapter adapter;
    public ArrayList<Wallpaper> wallpapers;
    public RecyclerView recyclerView;
    public RelativeLayout parentLayout;
    public ProgressBar loadMoreProgress;
    public SwipeRefreshLayout swipeRefresh;
    public View noItemView;
    public PrefsStore prefs;
    public String searchText;
    /** False while a page request is in flight; the response and error callbacks set it back. */
    public boolean loading = true;
    /**
     * The offset sent with the next page request, kept as a string; loadWallpapers resets it to 0.
     */
    public String offset = "0";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        prefs = new PrefsStore(this);
        Intent intent = getIntent();
        // When the search_text extra is present it wins, even if its value is null.
        searchText = intent.hasExtra("search_text") ? intent.getStringExtra("search_text") : intent.getStringExtra("wallpaper");
        setTitle(searchText);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        parentLayout = findViewById(R.id.lyt_parent);
        noItemView = findViewById(R.id.lyt_no_item);
        loadMoreProgress = findViewById(R.id.relativeLayoutLoadMore);
        swipeRefresh = findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.black);
        wallpapers = new ArrayList<>();
        adapter = new FavoriteAdapter(this, wallpapers);
        recyclerView = findViewById(R.id.recyclerView);
        // The grid and the adapter each read the column preference, so both agree on the count.
        recyclerView.setLayoutManager(new GridLayoutManager(this, prefs.getIntPref("wallpaperColumns")));
        recyclerView.setAdapter(adapter);
        // The spinner is shown before the first request so that it covers the initial load.
        setRefreshing(true);
        loadWallpapers();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // scrolled down to the end of the list: load the next page
                if (dy > 0 && !recyclerView.canScrollVertically(130) && loading) {
                    // A positive argument to canScrollVertically checks downward, so false means
                    // the end of the list. dy > 0 ignores upward scrolls, and a false loading flag
                    // drops repeated events while a page is pending.
                    loadPage(SearchActivity.this);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                noItemView.setVisibility(View.GONE);
                // The items are cleared at once, and the reload runs 1000 ms later from
                // SearchRefreshRunnable.
                wallpapers.clear();
                adapter.notifyDataSetChanged();
                new Handler().postDelayed(new SearchRefreshRunnable(SearchActivity.this), 1000);
            }
        });
    }

    /**
     * The text is form-encoded, so "blue sky" is sent as blue+sky, and a null text is sent as an
     * empty search.
     */
    public final String searchUrl(String pageOffset) {
        return "https://admin.picture-service.example/api/api.php?action=get_search&search="
                + URLEncoder.encode(searchText == null ? "" : searchText) + "&offset=" + pageOffset;
    }

    /** Loads the first page; an empty result shows the no-item view. */
    public final void loadWallpapers() {
        // Blocks scroll-triggered pages until the first answer arrives.
        loading = false;
        offset = String.valueOf(DEFAULT_OFFSET);
        JsonArrayRequest request = new JsonArrayRequest(searchUrl(offset), new Response.Listener<JSONArray>() {
            @Override
            public final void onResponse(JSONArray response) {
                if (response.length() == 0) {
                    // An empty first page still reopens paging and stops the spinner before the
                    // no-item view is shown.
                    loading = true;
                    setRefreshing(false);
                    noItemView.setVisibility(View.VISIBLE);
                } else {
                    // A fresh listener handles non-empty first results in the same way as a later
                    // page.
                    new SearchResponseListener(SearchActivity.this).onResponse(response);
                }
            }
        }, new SearchConnectionErrorListener(this));
        MyApplication.instance.addToRequestQueue(request);
    }

    /** Loads the page after the last item shown. */
    public static void loadPage(SearchActivity activity) {
        // The flag is set first, then the footer progress is shown; the request uses the offset as
        // the response handling last left it.
        activity.loading = false;
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        MyApplication.instance.addToRequestQueue(new JsonArrayRequest(activity.searchUrl(activity.offset),
                new SearchResponseListener(activity), new SearchConnectionErrorListener(activity)));
    }

    public final void setRefreshing(final boolean refreshing) {
        // Turning the spinner on is immediate; turning it off waits 200 ms.
        if (refreshing) {
            swipeRefresh.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 200);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
