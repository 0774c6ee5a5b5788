/*
 * Shows featured wallpapers in a grid that is filled page by page from a remote JSON API through
 * the shared Volley queue. fetchFeatured loads the first page. loadNextPage loads later pages when
 * the user scrolls to the bottom. Pull-to-refresh clears the list and fetches again after a delay.
 * The canLoadMore flag stops page requests from overlapping: each request clears it, and the
 * response and error handlers set it again. Helper listener and runnable classes read and write
 * the public fields directly.
 */
package app.featured;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.ellelio.wallpaper.Activitys.MyApplication;
import com.ellelio.wallpaper.R;

import app.ui.adapter.FavoriteAdapter;
import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.model.Wallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturedFragment extends Fragment {

    public FavoriteAdapter adapter;
    public SwipeRefreshLayout swipeRefresh = null;
    public ProgressBar loadMoreProgress;

    /**
     * Kept as the raw "no" string of the last parsed item and appended to the next-page URL;
     * fetchFeatured always requests offset 0, whatever this holds.
     */
    public String offset = "0";
    /**
     * True only while no page request is in flight; the scroll listener checks it so that many
     * scroll events cannot queue duplicate requests.
     */
    public boolean canLoadMore = true;
    public ArrayList<Wallpaper> wallpapers;
    public RecyclerView recyclerView;

    public MediaUtils networkManager;
    public PrefsStore settings;
    public static final int INITIAL_OFFSET = 0;

    public View noInternetView;
    public Button retryButton;
    public View noItemView;

    public RelativeLayout parentLayout;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        parentLayout = rootView.findViewById(R.id.lyt_parent);
        noItemView = rootView.findViewById(R.id.lyt_no_item);

        noInternetView = rootView.findViewById(R.id.no_internet);
        retryButton = rootView.findViewById(R.id.try_again);

        networkManager = new MediaUtils(getActivity());
        settings = new PrefsStore(getActivity());
        // Going offline here only shows the no-internet view and wires its retry button; setup
        // below still runs.
        if (!networkManager.isNetworkConnected()) {
            noInternetView.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new RefreshClickListener(this));
        }

        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // The spinner is shown before the first fetch, and the fetch handlers hide it.
        setRefreshingState(true);
        loadMoreProgress = rootView.findViewById(R.id.relativeLayoutLoadMore);

        wallpapers = new ArrayList<>();
        adapter = new FavoriteAdapter(getActivity(), wallpapers);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The column count comes from the stored preference "wallpaperColumns".
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), settings.getIntPref("wallpaperColumns"));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // This must run after recyclerView and adapter are assigned, because the offline branch
        // calls recyclerView.setAdapter and the response handler calls
        // adapter.notifyDataSetChanged.
        fetchFeatured();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView view, int dx, int dy) {
                // A page is loaded only on a downward scroll (dy > 0), once the list cannot scroll
                // further in the positive (downward) direction, and while no other request is
                // running.
                if (dy > 0 && !view.canScrollVertically(130) && canLoadMore) {
                    FeaturedFragment.loadNextPage(FeaturedFragment.this);
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeatured(FeaturedFragment.this);
            }
        });

        return rootView;
    }

    // Fetch the first page of featured wallpapers; when offline, only re-attach the adapter.
    public final void fetchFeatured() {
        // When offline, the spinner stops and a new adapter is built around the current list;
        // canLoadMore is left unchanged.
        if (!networkManager.isNetworkConnected()) {
            setRefreshingState(false);
            adapter = new FavoriteAdapter(getContext(), wallpapers);
            recyclerView.setAdapter(adapter);
            return;
        }
        // Cleared before the request so the scroll listener cannot start loadNextPage while the
        // first page is pending.
        canLoadMore = false;
        JsonArrayRequest request = new JsonArrayRequest(
            "https://api-host.example/api/api.php?action=get_featured&offset=0",
            new Response.Listener() {
                @Override
                public void onResponse(Object obj) {
                    JSONArray items = (JSONArray) obj;
                    setRefreshingState(false);
                    canLoadMore = true;
                    // An empty first page shows the no-item view and adds nothing.
                    if (items.length() <= 0) {
                        noItemView.setVisibility(View.VISIBLE);
                        return;
                    }

                    for (int i = 0; i < items.length(); i++) {
                        try {
                            JSONObject json = items.getJSONObject(i);
                            // offset is overwritten for each item, so after a page with "no"
                            // values "5" and "6" it holds "6". It is set before the other keys are
                            // read, so an item that fails later still moves it.
                            offset = json.getString("no");
                            String imageId = json.getString("image_id");
                            String image = json.getString("image_upload");
                            String name = json.getString("image_name");
                            String type = json.getString("type");
                            String prime = json.getString("prime");
                            String author = json.getString("admin");
                            String username = json.getString("username");
                            int viewCount = json.getInt("view_count");
                            int downloadCount = json.getInt("download_count");
                            int featured = json.getInt("featured");
                            String categoryId = json.getString("category_id");
                            String categoryName = json.getString("category_name");
                            String content = json.getString("image_upload");
                            wallpapers.add(new Wallpaper(imageId, name, image, type, prime, author, username,
                                viewCount, downloadCount, featured, content, categoryId, categoryName));
                            // The adapter is notified after every appended item, not once per
                            // page.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    canLoadMore = true;
                    setRefreshingState(false);
                    // A failed first page reuses the no-internet view, with its button wired to a
                    // full refresh.
                    noInternetView.setVisibility(View.VISIBLE);
                    retryButton.setOnClickListener(new RefreshClickListener(FeaturedFragment.this));
                }
            }
        );
        MyApplication.instance.addToRequestQueue(request);
    }

    // Show the loading indicator or hide it.
    public final void setRefreshingState(boolean loading) {
        if (loading) {
            swipeRefresh.setRefreshing(true);
        } else {
            // Showing takes effect at once, but hiding is deferred 200 ms through a Handler.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 200L);
        }
    }

    // Reset the list and fetch again after a short delay.
    public static void refreshFeatured(FeaturedFragment fragment) {
        fragment.noItemView.setVisibility(View.GONE);
        fragment.noInternetView.setVisibility(View.GONE);
        // The list is cleared and the adapter notified first, so the grid empties before the
        // delayed refetch refills the same list.
        fragment.wallpapers.clear();
        fragment.adapter.notifyDataSetChanged();
        // After 1000 ms RefreshRunnable checks connectivity and either fetches or shows the
        // no-internet view again.
        new Handler().postDelayed(new RefreshRunnable(fragment), 1000L);
    }

    // Load the next page, starting at the last received offset.
    public static void loadNextPage(FeaturedFragment fragment) {
        // The flag is cleared and the spinner shown before sending; FeaturedResponseListener
        // (through ParseFeaturedRunnable) or FeaturedErrorListener restores both.
        fragment.canLoadMore = false;
        fragment.loadMoreProgress.setVisibility(View.VISIBLE);
        // The URL carries the last item's "no" value, for example offset=6.
        JsonArrayRequest request = new JsonArrayRequest(
            "https://api-host.example/api/api.php?action=get_featured&offset=" + fragment.offset,
            new FeaturedResponseListener(fragment),
            new FeaturedErrorListener(fragment)
        );
        MyApplication.instance.addToRequestQueue(request);
    }
}
