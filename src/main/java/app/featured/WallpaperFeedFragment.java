/*
 * Popular-wallpaper page on the shared grid. The base class's hooks map to
 * ConnectionCheckRunnable, loadMore and reload. loadFirstPage always asks for offset 0, while
 * loadMore uses the stored offset and shows the footer spinner. Both clear canLoadMore and pass
 * the results to ImagesResponseListener and ImagesErrorListener.
 */
package app.featured;

import android.os.Handler;
import android.view.View;

import com.android.volley.toolbox.JsonArrayRequest;
import com.ellelio.wallpaper.Activitys.MyApplication;

/**
 * Grid of the most viewed wallpapers, the main screen's page featured.ActivityFragment. Pages are
 * loaded by offset; ConnectionCheckRunnable starts the first one or shows the no-internet view.
 */
public class WallpaperFeedFragment extends WallpaperGridFragment {

    @Override
    public void startLoading() {
        // Runs at once on the first load, while reload posts the same check after one second.
        new ConnectionCheckRunnable(this).run();
    }

    @Override
    public void loadNextPage() {
        loadMore(this);
    }

    @Override
    public void refresh() {
        reload(this);
    }

    /** Requests the first page (offset 0). */
    public final void loadFirstPage() {
        // Unlike loadMore, this does not show the footer spinner. The pull spinner that
        // onCreateView turned on covers the first page.
        canLoadMore = false;
        JsonArrayRequest request = new JsonArrayRequest(
            "https://admin.imagefeed.example/api/api.php?action=get_popular&offset=0",
            new ImagesResponseListener(this),
            new ImagesErrorListener(this)
        );
        MyApplication.instance.addToRequestQueue(request);
    }

    /** Empties the grid (resetList), then runs ConnectionCheckRunnable one second later. */
    public static void reload(WallpaperFeedFragment fragment) {
        // The list is cleared before the delay, so the grid is empty while the check waits and
        // offset is back at "0".
        fragment.resetList();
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
}
