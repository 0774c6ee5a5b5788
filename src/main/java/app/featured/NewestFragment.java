/*
 * A newest-first grid page built on WallpaperGridFragment. The base class calls startLoading,
 * loadNextPage and refresh, which map to LoadWallpapersTask, loadPage and retry. loadPage sends a
 * Volley get_latest request at the current offset and clears canLoadMore until a callback sets it
 * back. showNoInternet replaces the spinners with the retry view.
 */
package app.featured;

import android.os.Handler;
import android.view.View;

import com.android.volley.toolbox.JsonArrayRequest;
import com.ellelio.wallpaper.Activitys.MyApplication;

/**
 * First page of the main screen: the newest wallpapers in a grid. LoadWallpapersTask resets the
 * list and loads the first page, scrolling to the end loads the page after offset, and a pull or
 * the no-internet retry starts over.
 */
public class NewestFragment extends WallpaperGridFragment {

    @Override
    public void startLoading() {
        // run is called directly, so the first load starts at once, unlike retry's one-second
        // post.
        new LoadWallpapersTask(this).run();
    }

    @Override
    public void loadNextPage() {
        loadPage();
    }

    @Override
    public void refresh() {
        retry(this);
    }

    /** Requests the page after offset; WallpapersResponseListener appends it to images. */
    public final void loadPage() {
        // Clearing the flag stops the scroll listener from sending a second request for the same
        // offset.
        canLoadMore = false;
        loadMoreProgress.setVisibility(View.VISIBLE);
        // The offset is appended as text, so an offset of "40" makes the request end in offset=40.
        JsonArrayRequest request = new JsonArrayRequest(
            "https://admin.imagefeed.example/api/api.php?action=get_latest&offset=" + offset,
            new WallpapersResponseListener(this),
            new WallpapersErrorCallback(this)
        );
        MyApplication.instance.addToRequestQueue(request);
    }

    /** Offline: stops the spinners and shows the no-internet view, whose button retries. */
    public final void showNoInternet() {
        setRefreshing(false);
        loadMoreProgress.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.VISIBLE);
        // A new listener replaces the one set on the button before, rather than adding another.
        retryButton.setOnClickListener(new NewestRetryClickListener(this));
    }

    /** Shows the spinner and runs LoadWallpapersTask one second later. */
    public static void retry(NewestFragment fragment) {
        fragment.noInternetLayout.setVisibility(View.GONE);
        fragment.setRefreshing(true);
        // new Handler() binds to the calling thread's looper, so the delayed task runs on that
        // same thread.
        new Handler().postDelayed(new LoadWallpapersTask(fragment), 1000L);
    }
}
