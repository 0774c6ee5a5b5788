/*
 * Robolectric tests that drive the main screen's five wallpaper pages and the category screen
 * against the test backend controlled through TestSupport. Each test builds an activity, waits for
 * the page lists to reach known sizes, and then makes the next load fail, either by nulling the
 * shadow ConnectivityManager's active network or by stopping the backend. It then restores the
 * connection and checks that a retry, a scroll or a pull brings back the expected items. The page
 * order in MainActivity.fragments is fixed: newest, featured, random, activity, category list. The
 * backend is reset before every test and restarted after it.
 */
package com.ellelio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.billing.PrefsStore;
import app.featured.FeaturedFragment;
import app.featured.HomeFragment;
import app.featured.RandomWallpaperFragment;
import app.featured.NewestFragment;
import app.model.Wallpaper;

import com.ellelio.wallpaper.Activitys.MainActivity;
import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;
import com.ellelio.wallpaper.Activitys.WallpaperActivity;
import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

import featured.ActivityFragment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's wallpaper pages, the category list and the category screen, on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperPagesTest {
    final Context app = RuntimeEnvironment.getApplication();
    final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    /**
     * Captured once when the test instance is built, so that online(true) can put back the same
     * NetworkInfo after online(false) has replaced it with null.
     */
    final NetworkInfo network = cm.getActiveNetworkInfo();

    @Before
    public void setUp() {
        // The assertions rely on fixed names and counts, such as a first page of 10 and a total of
        // 13. Each test therefore starts from reset data, so uploads made by one test do not leak
        // into the next.
        TestSupport.resetBackend();
    }

    @After
    public void tearDown() {
        // Several tests stop the backend partway through, and an assertion can fail before they
        // start it again. Starting it here keeps later tests from inheriting a stopped backend.
        TestSupport.startBackend();
    }

    MainActivity main() {
        // setup() takes the activity through create, start and resume to visible, so its fragments
        // exist and begin their first loads.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen with every page's first load done, so no other page's answer is pending. */
    MainActivity settled() {
        MainActivity m = main();
        // Waiting for all five pages means no first load is still pending. A later stopBackend()
        // then fails only the request the test itself triggers, never a late first page.
        TestSupport.waitFor(() -> ((NewestFragment) m.fragments.get(0)).images.size() == 10
                && ((FeaturedFragment) m.fragments.get(1)).wallpapers.size() == 6
                && ((RandomWallpaperFragment) m.fragments.get(2)).images.size() == 10
                && ((ActivityFragment) m.fragments.get(3)).images.size() == 10
                && ((HomeFragment) m.fragments.get(4)).wallpaperList.size() == 5);
        return m;
    }

    void online(boolean on) {
        // A null active network is what the pages read as being offline.
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    static List<String> names(List<Wallpaper> list) {
        List<String> out = new ArrayList<>();
        for (Wallpaper w : list) out.add(w.name);
        return out;
    }

    /** A pull on the SwipeRefreshLayout ends in its OnRefreshListener. */
    static void pull(SwipeRefreshLayout s) throws Exception {
        // Reads the layout's private listener by reflection and calls onRefresh() directly,
        // skipping the drag gesture and its animation. If no listener has been set, f.get returns
        // null and the call throws NullPointerException.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
    }

    static void scrollToEnd(RecyclerView r) {
        // The first idle lets the freshly filled list lay out so it can scroll. The 100000 px
        // offset always reaches the last row, and the second idle lets the scroll listener's
        // load-more request run.
        TestSupport.idle();
        r.scrollBy(0, 100_000);
        TestSupport.idle();
    }

    /** The shown view with this text, anywhere in the activity's window (snackbars included). */
    static View text(android.app.Activity a, String s) {
        List<View> found = new ArrayList<>();
        find(a.getWindow().getDecorView(), s, found);
        // Returns the first match in depth-first order, or null if no shown TextView carries the
        // text.
        return found.isEmpty() ? null : found.get(0);
    }

    static void find(View v, String s, List<View> found) {
        // The match ignores case, so "Retry" also finds an action label displayed as "RETRY".
        // Hidden views are skipped.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equalsIgnoreCase(s)) found.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), s, found);
    }

    /** Ten new wallpapers in category 5 (Space), as UploadActivity posts them. */
    static void uploadTen() throws Exception {
        // Names run from Extra0 to Extra9, so the newest upload, and the first item on a
        // newest-first page, is Extra9.
        for (int i = 0; i < 10; i++) upload("Extra" + i, "5");
    }

    static void upload(String name, String category) throws Exception {
        // A form-encoded POST to the upload script with a fixed payload. Only the name and
        // category differ between calls.
        HttpURLConnection c = (HttpURLConnection) new URL("https://backend.example/upload.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("name=" + name + "&image=aGVsbG8x&type=image&prime=no&admin=tom@mail.example&category=" + category).getBytes());
        }
        // Reading the whole response makes sure the request has finished and the upload is stored
        // before the test goes on.
        c.getInputStream().readAllBytes();
    }

    @Test
    public void newestPageLoadsPagesOnAndRefreshes() throws Exception {
        MainActivity m = main();
        NewestFragment h = (NewestFragment) m.fragments.get(0);
        // The first page holds 10 items, and offset becomes the string "10", the start of the next
        // page.
        TestSupport.waitFor(() -> h.images.size() == 10);
        assertEquals("Green Swirl", h.images.get(0).name);
        assertEquals("10", h.offset);
        assertEquals(View.GONE, h.loadMoreProgress.getVisibility());
        scrollToEnd(h.recyclerView);
        // Scrolling to the end fetches the next page, which holds the remaining 3 items for 13 in
        // total.
        TestSupport.waitFor(() -> h.images.size() == 13);
        assertEquals("Misty Forest", h.images.get(12).name);
        pull(h.swipeRefresh);
        // A pull first clears the list to 0 and then loads page one again, so both states are
        // awaited in turn.
        TestSupport.waitFor(() -> h.images.size() == 0);
        TestSupport.waitFor(() -> h.images.size() == 10);
        assertEquals("Green Swirl", h.images.get(0).name);
    }

    @Test
    public void newestPageOfflineShowsNoInternetAndRetryLoads() {
        online(false);
        MainActivity m = main();
        NewestFragment h = (NewestFragment) m.fragments.get(0);
        // With no network, the first load shows the no-internet layout and adds nothing to the
        // list.
        TestSupport.waitFor(() -> h.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, h.images.size());
        online(true);
        h.retryButton.performClick();
        TestSupport.waitFor(() -> h.images.size() == 10);
        assertEquals(View.GONE, h.noInternetLayout.getVisibility());
    }

    @Test
    public void newestPageFailedPageOffersRetryThatFetchesAgain() {
        MainActivity m = settled();
        NewestFragment h = (NewestFragment) m.fragments.get(0);
        // The backend is stopped only after settled(), so the scroll-triggered next page is the
        // only request that fails.
        TestSupport.stopBackend();
        scrollToEnd(h.recyclerView);
        TestSupport.waitFor(() -> text(m, "Retry") != null);
        // After a failed page canLoadMore stays true, so the Retry action can request the same
        // page again.
        assertTrue(h.canLoadMore);
        TestSupport.startBackend();
        text(m, "Retry").performClick();
        TestSupport.waitFor(() -> h.images.size() == 13);
    }

    @Test
    public void featuredPageLoadsFeaturedAndItsRetryRefetches() throws Exception {
        // Here the failure comes from a stopped backend rather than a missing network, and the
        // featured page still shows its no-internet view.
        TestSupport.stopBackend();
        MainActivity m = main();
        FeaturedFragment f = (FeaturedFragment) m.fragments.get(1);
        TestSupport.waitFor(() -> f.noInternetView.getVisibility() == View.VISIBLE);
        TestSupport.startBackend();
        f.retryButton.performClick();
        TestSupport.waitFor(() -> f.wallpapers.size() == 6);
        assertEquals(List.of("Golden Dunes", "Milky Way", "Sleeping Cat", "Blue Waves", "Red Racer", "Misty Forest"), names(f.wallpapers));
        pull(f.swipeRefresh);
        TestSupport.waitFor(() -> f.wallpapers.size() == 0);
        TestSupport.waitFor(() -> f.wallpapers.size() == 6);
    }

    @Test
    public void randomPageLoadsPagesOnAndRefreshes() throws Exception {
        MainActivity m = main();
        RandomWallpaperFragment r = (RandomWallpaperFragment) m.fragments.get(2);
        TestSupport.waitFor(() -> r.images.size() == 10);
        List<String> first = names(r.images);
        scrollToEnd(r.recyclerView);
        TestSupport.waitFor(() -> r.images.size() == 13);
        // All 13 names are distinct, so the second page repeats nothing from the first.
        assertEquals(13, names(r.images).stream().distinct().count());
        pull(r.swipeRefresh);
        TestSupport.waitFor(() -> r.images.size() == 0);
        TestSupport.waitFor(() -> r.images.size() == 10);
        // After the refresh the same ten come back in the same order, so the random page's order
        // is stable for this backend.
        assertEquals(first, names(r.images));
    }

    @Test
    public void activityPageLoadsMostViewedPagesOnAndRetries() throws Exception {
        online(false);
        MainActivity m = main();
        ActivityFragment a = (ActivityFragment) m.fragments.get(3);
        TestSupport.waitFor(() -> a.noInternetLayout.getVisibility() == View.VISIBLE);
        online(true);
        a.retryButton.performClick();
        TestSupport.waitFor(() -> a.images.size() == 10);
        // The activity page lists the most viewed wallpaper first.
        assertEquals("Sleeping Cat", a.images.get(0).name);
        TestSupport.stopBackend();
        scrollToEnd(a.recyclerView);
        TestSupport.waitFor(() -> text(m, "Retry") != null);
        TestSupport.startBackend();
        text(m, "Retry").performClick();
        TestSupport.waitFor(() -> a.images.size() == 13);
        pull(a.swipeRefresh);
        TestSupport.waitFor(() -> a.images.size() == 0);
        TestSupport.waitFor(() -> a.images.size() == 10);
    }

    @Test
    public void popularPageRetryAfterAFailedPullStartsFromTheFirstPage() throws Exception {
        MainActivity m = settled();
        ActivityFragment a = (ActivityFragment) m.fragments.get(3);
        TestSupport.stopBackend();
        // The pull clears the list and its reload fails. The Retry that follows must load from the
        // start, giving 10 items with Sleeping Cat first, not an append after position 13.
        pull(a.swipeRefresh);
        TestSupport.waitFor(() -> text(m, "Retry") != null);
        TestSupport.startBackend();
        text(m, "Retry").performClick();
        TestSupport.waitFor(() -> a.images.size() == 10);
        assertEquals("Sleeping Cat", a.images.get(0).name);
    }

    @Test
    public void categoryListFiltersAndATapOpensTheCategory() throws Exception {
        MainActivity m = main();
        HomeFragment h = (HomeFragment) m.fragments.get(4);
        TestSupport.waitFor(() -> h.wallpaperList.size() == 5);
        assertEquals("4", h.wallpaperList.get(0).type);
        // the filter thread's own step leaves the shown list to publishResults on the main thread
        Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        perform.setAccessible(true);
        // Calling the worker step alone leaves the item count at 5. The adapter changes only when
        // publishResults runs, which the real filter() call below posts to the main thread.
        perform.invoke(h.adapter.getFilter(), "CAR");
        assertEquals(5, h.adapter.getItemCount());
        h.adapter.getFilter().filter("CAR");
        // "CAR" matches only the Cars category, so one row remains.
        TestSupport.waitFor(() -> h.adapter.getItemCount() == 1);
        TestSupport.idle();
        // The tap opens the filtered row's category and passes its id "2" and name as extras.
        h.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lyt_parent).performClick();
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("categoryID"));
        assertEquals("Cars", open.getStringExtra("categoryName"));
    }

    @Test
    public void categoryScreenPagesRefreshesAndRetriesAfterConnectionProblem() throws Exception {
        uploadTen();
        Intent intent = new Intent(app, WallpaperActivity.class).putExtra("categoryID", "5").putExtra("categoryName", "Space");
        WallpaperActivity w = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
        // The category holds the 10 uploads plus its earlier wallpapers. The first page is the 10
        // uploads, newest first, so Extra9 leads.
        TestSupport.waitFor(() -> w.wallpapers.size() == 10);
        assertEquals("Extra9", w.wallpapers.get(0).name);
        TestSupport.stopBackend();
        scrollToEnd(w.recyclerView);
        // The failed next page shows a "Connection Problem" message carrying a Retry action.
        TestSupport.waitFor(() -> text(w, "Connection Problem") != null);
        TestSupport.startBackend();
        text(w, "Retry").performClick();
        // The retried page adds the category's 2 earlier wallpapers, for 12 in all with Milky Way
        // last.
        TestSupport.waitFor(() -> w.wallpapers.size() == 10 + 2);
        assertEquals("Milky Way", w.wallpapers.get(11).name);
        pull(w.swipeRefresh);
        TestSupport.waitFor(() -> w.wallpapers.size() == 0);
        TestSupport.waitFor(() -> w.wallpapers.size() == 10);
    }

    @Test
    public void gridShowsColumnsFromPrefsAndTapsOpenDetailsOrVideo() {
        // The column count stored in prefs is 3, and the grid reads it when it is built.
        new PrefsStore(app).putIntPref("wallpaperColumns", 3);
        MainActivity m = main();
        NewestFragment h = (NewestFragment) m.fragments.get(0);
        TestSupport.waitFor(() -> h.images.size() == 10);
        TestSupport.idle();
        assertEquals(3, ((GridLayoutManager) h.recyclerView.getLayoutManager()).getSpanCount());
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Each cell is one column wide with a 9:16 height, using integer division. For a width of
        // 320, 320 / 3 = 106, then 106 * 16 = 1696, then 1696 / 9 = 188.
        assertEquals(width / 3 * 16 / 9, h.recyclerView.findViewHolderForAdapterPosition(0).itemView.getLayoutParams().height);
        // newest first: 13 Green Swirl (image) ... 10 Saturn Rings (video) at position 3
        h.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(m).getNextStartedActivity();
        assertEquals(WallpaperDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("POSITION", -1));
        List<Wallpaper> sent = (List<Wallpaper>) details.getSerializableExtra("array");
        assertEquals(10, sent.size());
        assertEquals("golden_dunes.jpg", sent.get(1).imageUrl);
        assertEquals("admin@ellelio.example", sent.get(1).userId);
        // Position 3 holds a video, so the tap opens the video screen instead, with the item's
        // file, name, type and view count passed as separate extras.
        h.recyclerView.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent video = shadowOf(m).getNextStartedActivity();
        assertEquals(VideoWallpaperActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("saturn_rings.mp4", video.getStringExtra("IMAGE"));
        assertEquals("Saturn Rings", video.getStringExtra("NAME"));
        assertEquals("video", video.getStringExtra("TYPE"));
        assertEquals(130, video.getIntExtra("VIEW", 0));
    }
}
