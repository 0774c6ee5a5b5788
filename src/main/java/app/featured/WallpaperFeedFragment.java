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

import com.android.volley.toolbox.JsonArrayRequest;
import com.ellelio.wallpaper.Activitys.MyApplication;
import com.ellelio.wallpaper.R;

import java.util.ArrayList;

import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.model.Wallpaper;
import app.ui.adapter.FavoriteAdapter;

/**
 * Grid of the most viewed wallpapers, the main screen's page featured.ActivityFragment. Pages are
 * loaded by offset; ConnectionCheckRunnable starts the first one or shows the no-internet view.
 */
public class WallpaperFeedFragment extends Fragment {
    public static final int INITIAL_OFFSET = 0;

    public FavoriteAdapter adapter;
    /** False while a page request is in flight; the response and error callbacks set it back. */
    public boolean canLoadMore = true;
    public ProgressBar loadMoreProgress;
    public RelativeLayout parentLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh = null;
    public MediaUtils connectionChecker;
    public PrefsStore settings;
    public View noInternetLayout;
    public Button retryButton;
    public View noItemLayout;
    public ArrayList<Wallpaper> images;
    /** The "no" of the last loaded item, sent as the offset of the next page. */
    public String offset = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        parentLayout = view.findViewById(R.id.lyt_parent);
        noItemLayout = view.findViewById(R.id.lyt_no_item);
        noInternetLayout = view.findViewById(R.id.no_internet);
        retryButton = view.findViewById(R.id.try_again);
        connectionChecker = new MediaUtils(getActivity());
        settings = new PrefsStore(getActivity());
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        setRefreshing(true);
        loadMoreProgress = view.findViewById(R.id.relativeLayoutLoadMore);
        images = new ArrayList<>();
        adapter = new FavoriteAdapter(getActivity(), images);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), settings.getIntPref("wallpaperColumns")));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        new ConnectionCheckRunnable(this).run();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Downward scroll that reached the end of the list: load the next page.
                if (dy > 0 && !view.canScrollVertically(1) && canLoadMore) {
                    loadMore(WallpaperFeedFragment.this);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload(WallpaperFeedFragment.this);
            }
        });
        return view;
    }

    /** Requests the first page (offset 0). */
    public final void loadFirstPage() {
        canLoadMore = false;
        JsonArrayRequest request = new JsonArrayRequest(
            "https://admin.imagefeed.example/api/api.php?action=get_popular&offset=0",
            new ImagesResponseListener(this),
            new ImagesErrorListener(this)
        );
        MyApplication.instance.addToRequestQueue(request);
    }

    /** Empties the grid and hides the state views, then runs ConnectionCheckRunnable one second later. */
    public static void reload(WallpaperFeedFragment fragment) {
        fragment.noItemLayout.setVisibility(View.GONE);
        fragment.noInternetLayout.setVisibility(View.GONE);
        fragment.images.clear();
        fragment.adapter.notifyDataSetChanged();
        new Handler().postDelayed(new ConnectionCheckRunnable(fragment), 1000L);
    }

    /** Requests the page after offset. */
    public static void loadMore(WallpaperFeedFragment fragment) {
        fragment.canLoadMore = false;
        fragment.loadMoreProgress.setVisibility(View.VISIBLE);
        JsonArrayRequest request = new JsonArrayRequest(
            "https://admin.imagefeed.example/api/api.php?action=get_popular&offset=" + fragment.offset,
            new ImagesResponseListener(fragment),
            new ImagesErrorListener(fragment)
        );
        MyApplication.instance.addToRequestQueue(request);
    }

    /** Showing is immediate, hiding waits 200 ms. */
    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            swipeRefresh.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 200L);
        }
    }
}
