/*
 * Fragment that fetches a category list as a JSON array and shows it in a one-column RecyclerView
 * with swipe-to-refresh, an empty-state view and a retry snackbar. onCreateView builds the views,
 * the shared wallpaperList and the adapter over it, then calls loadCategories. Pulling to refresh
 * or tapping retry calls reloadWallpapers, which clears the list and, one second later, runs
 * ReloadCategoriesTask to call loadCategories again. Because the adapter reads wallpaperList by
 * reference, each change is a list mutation followed by notifyDataSetChanged. onCreateView must
 * run before any other method, since it sets the fields they use.
 */
package app.featured;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.billing.MediaUtils;
import app.ui.adapter.CategoryAdapter;
import com.ellelio.wallpaper.Activitys.MyApplication;
import com.ellelio.wallpaper.R;
import com.google.android.material.snackbar.Snackbar;
import app.model.WallpaperItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends CategoryFragment {
    /**
     * Start index for the loop that parses the response array.
     */
    public static final int INITIAL_OFFSET = 0;
    public RecyclerView recyclerView;
    public MediaUtils connectionChecker;
    public CategoryAdapter adapter;
    public View fragmentView;
    public ArrayList<WallpaperItem> wallpaperList;
    public SwipeRefreshLayout swipeRefreshLayout = null;
    public View noItemView;
    public RelativeLayout rootLayout;

    /**
     * Only appends to wallpaperList and never clears it. A call not preceded by reloadWallpapers
     * adds the fetched categories after any already shown.
     */
    public void loadCategories() {
        if (connectionChecker.isNetworkConnected()) {
            com.android.volley.toolbox.JsonArrayRequest categoriesRequest = new com.android.volley.toolbox.JsonArrayRequest("https://api.gallery-host.example/api/api.php?action=get_category", new com.android.volley.Response.Listener() {
                @Override
                public final void onResponse(Object response) {
                    JSONArray array = (JSONArray) response;
                    HomeFragment fragment = HomeFragment.this;
                    // Stops the spinner before parsing, so it stops whether the array is empty or
                    // full.
                    fragment.setRefreshing(false);
                    // An empty response shows the no-item view. Only
                    // reloadWallpapers hides it again.
                    if (array.length() <= 0) {
                        fragment.noItemView.setVisibility(View.VISIBLE);
                    } else {
                        int offset2 = INITIAL_OFFSET;
                        while (offset2 < array.length()) {
                            // A JSONException from a missing key skips only that item. offset2 is
                            // advanced outside the try, so the loop still reaches every index; for
                            // a three-item array whose middle item lacks "total_wallpaper", two
                            // rows are added.
                            try {
                                JSONObject seller = array.getJSONObject(offset2);
                                String category_id = seller.getString("category_id");
                                String category_name = seller.getString("category_name");
                                String category_image = seller.getString("category_image");
                                String total_wallpaper = seller.getString("total_wallpaper");
                                WallpaperItem wallpaperItem = new WallpaperItem(category_id, category_name, category_image, total_wallpaper);
                                fragment.wallpaperList.add(wallpaperItem);
                                // Notifies after each item, so the adapter refreshes once per
                                // parsed category.
                                fragment.adapter.notifyDataSetChanged();
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                            offset2++;
                        }
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public final void onErrorResponse(com.android.volley.VolleyError error) {
                    HomeFragment fragment = HomeFragment.this;
                    fragment.setRefreshing(false);
                    fragment.showRetrySnackbar();
                }
            });
            // The request runs through the application-wide queue, so MyApplication.instance must
            // be set before this is called.
            MyApplication.instance.addToRequestQueue(categoriesRequest);
        } else {
            // Offline, no request or snackbar is shown. A new adapter is bound over the existing
            // list, so items already loaded stay visible.
            setRefreshing(false);
            adapter = new CategoryAdapter(getActivity(), wallpaperList);
            recyclerView.setAdapter(adapter);
        }
    }

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_home, container, false);
        rootLayout = fragmentView.findViewById(R.id.lyt_parent);
        noItemView = fragmentView.findViewById(R.id.lyt_no_item);
        connectionChecker = new MediaUtils(getActivity());
        setHasOptionsMenu(true);
        swipeRefreshLayout = fragmentView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The spinner shows before the first load and is stopped by either Volley callback or by
        // the offline branch.
        setRefreshing(true);
        recyclerView = fragmentView.findViewById(R.id.recyclerView);
        ProgressBar loadMoreProgress = fragmentView.findViewById(R.id.relativeLayoutLoadMore);
        wallpaperList = new ArrayList<>();
        adapter = new CategoryAdapter(getActivity(), wallpaperList);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("status_app", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        loadCategories();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                reloadWallpapers(HomeFragment.this);
            }
        });
        adapter.listener = new CategoryFragment.CategoryClickHandler(this);
        return fragmentView;
    }

    /**
     * Online, it hides the empty view, empties the list and schedules the reload 1000 ms later on
     * a Handler for the calling thread's looper. Offline, it stops the spinner and offers retry
     * instead.
     */
    public static void reloadWallpapers(HomeFragment fragment) {
        if (fragment.connectionChecker.isNetworkConnected()) {
            fragment.noItemView.setVisibility(View.GONE);
            fragment.wallpaperList.clear();
            fragment.adapter.notifyDataSetChanged();
            new Handler().postDelayed(new ReloadCategoriesTask(fragment), 1000L);
        } else {
            fragment.setRefreshing(false);
            fragment.showRetrySnackbar();
        }
    }

    public void showRetrySnackbar() {
        // Used both for Volley errors and for offline refreshes. Its retry action shows the
        // spinner and goes back through reloadWallpapers, so each failure can offer retry again.
        Snackbar snackbar = Snackbar.make(rootLayout, getResources().getString(R.string.no_wallpaper_found), Snackbar.LENGTH_LONG);
        snackbar.setAction(getResources().getString(R.string.option_retry), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                HomeFragment fragment = HomeFragment.this;
                fragment.setRefreshing(true);
                reloadWallpapers(fragment);
            }
        });
        snackbar.show();
    }

    /**
     * Shows the spinner at once but hides it 200 ms later through a posted runnable. A pending
     * hide still runs after a later call with true, so the spinner can vanish within 200 ms of
     * being shown.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 200L);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
