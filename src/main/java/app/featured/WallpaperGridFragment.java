/*
 * Base class of the grid pages. onCreateView inflates fragment_home, finds the state views, builds
 * the list and its adapter, and sets the column count from the wallpaperColumns pref. Only then
 * does it call startLoading. Scrolling to the bottom calls loadNextPage while canLoadMore holds,
 * and a pull calls refresh. Subclasses share images, offset and canLoadMore with their network
 * callbacks.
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

import com.ellelio.wallpaper.R;

import java.util.ArrayList;

import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.model.Wallpaper;
import app.ui.adapter.FavoriteAdapter;

/**
 * A page of the main screen that shows wallpapers in a grid, paged by offset: the views, the list
 * and the spinner that NewestFragment and WallpaperFeedFragment share. Each page says how it starts,
 * how it loads the page after offset and what a pull does.
 */
public abstract class WallpaperGridFragment extends Fragment {
    public static final int INITIAL_OFFSET = 0;

    /**
     * Built around images, so any change to that list needs a notify call before the grid shows
     * it.
     */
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
    /**
     * Filled by the response callbacks. resetList clears this list rather than replacing it, so
     * the adapter keeps the same reference.
     */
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
        // MediaUtils and PrefsStore need a context, so they are built here from getActivity().
        connectionChecker = new MediaUtils(getActivity());
        settings = new PrefsStore(getActivity());
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // setRefreshing uses swipeRefresh, so this call must come after the lookup above.
        setRefreshing(true);
        loadMoreProgress = view.findViewById(R.id.relativeLayoutLoadMore);
        images = new ArrayList<>();
        adapter = new FavoriteAdapter(getActivity(), images);
        recyclerView = view.findViewById(R.id.recyclerView);
        // A pref of 3 gives three columns. GridLayoutManager rejects a span count below 1, so a
        // stored 0 throws here.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), settings.getIntPref("wallpaperColumns")));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The list and adapter must already exist here, because the load callbacks fill images.
        // The scroll and pull listeners are only added afterwards.
        startLoading();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Downward scroll that reached the end of the list: load the next page.
                if (dy > 0 && !view.canScrollVertically(1) && canLoadMore) {
                    loadNextPage();
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return view;
    }

    /** Starts the first load when the view is made. */
    public abstract void startLoading();

    /** Loads the page after offset when the grid is scrolled to its end. */
    public abstract void loadNextPage();

    /** Starts over after a pull on the grid. */
    public abstract void refresh();

    /** Empties the grid and hides the state views, so the next page starts from offset 0. */
    public final void resetList() {
        noItemLayout.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        offset = "0";
        images.clear();
        // Redraws the now empty grid. Without this call the adapter would keep showing the old
        // rows.
        adapter.notifyDataSetChanged();
    }

    /** Showing is immediate, hiding waits 200 ms. */
    public final void setRefreshing(boolean refreshing) {
        if (refreshing) {
            swipeRefresh.setRefreshing(true);
        } else {
            // new Handler() uses the calling thread's looper. A setRefreshing(true) made within
            // these 200 ms is still followed by this pending false.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 200L);
        }
    }
}
