package com.ellelio.wallpaper;

import static com.ellelio.wallpaper.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellelio.wallpaper.Activitys.MainActivity;
import com.ellelio.wallpaper.Activitys.SearchActivity;
import com.ellelio.wallpaper.Activitys.TrendingActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search from the main screen's toolbar and from a trending item (issue 6). */
@RunWith(RobolectricTestRunner.class)
public class SearchTrendingTest {

    /**
     * resetBackend starts the shared server if needed and reseeds its data, so counts such as the
     * 13 matches for "a" do not depend on what an earlier test did.
     */
    @Before
    public void up() {
        TestSupport.resetBackend();
    }

    static SearchActivity openSearch(Intent intent) {
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Either outcome ends the wait. If neither comes within waitFor's limit, the method still
        // returns and the caller's assertions then fail.
        waitFor(() -> !search.wallpapers.isEmpty() || search.noItemView.getVisibility() == View.VISIBLE);
        return search;
    }

    static View findText(View view, String text) {
        // Depth-first, checking a view before its children, so the first TextView in tree order
        // whose text equals text exactly is returned, and null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void toolbarSearchShowsMatchingWallpapers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        MaterialSearchView searchView = main.findViewById(R.id.search_view);
        searchView.searchText.setText("forest");
        // Firing the IME search action on the inner field is what submits the query. Robolectric
        // only records the resulting start intent and does not launch it, so the test builds the
        // search screen itself.
        searchView.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("forest", intent.getStringExtra("search_text"));
        SearchActivity search = openSearch(intent);
        assertEquals(1, search.wallpapers.size());
        assertEquals("Misty Forest", search.wallpapers.get(0).name);
    }

    @Test
    public void emptyResultShowsNoItemAndFailedPageRetries() {
        SearchActivity none = openSearch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_text", "zzz"));
        assertTrue(none.wallpapers.isEmpty());
        assertEquals(View.VISIBLE, none.noItemView.getVisibility());

        SearchActivity search = openSearch(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search_text", "a"));
        // The first page holds 10 results and the backend holds 13 for this query, so three remain
        // for the next page.
        assertEquals(10, search.wallpapers.size());
        TestSupport.stopBackend();
        // Requesting the next page while the backend is stopped is what makes the
        // connection-problem view appear.
        SearchActivity.loadPage(search);
        View root = search.getWindow().getDecorView();
        waitFor(() -> findText(root, "Connection Problem") != null);
        assertNotNull(findText(root, "Connection Problem"));
        TestSupport.startBackend();
        // Retry is clicked only after the backend is back, so the repeated request succeeds and
        // appends the remaining three: 10 + 3 = 13.
        findText(root, "Retry").performClick();
        waitFor(() -> search.wallpapers.size() > 10);
        assertEquals(13, search.wallpapers.size());
    }

    @Test
    public void trendingItemOpensItsSearch() {
        TrendingActivity trending = Robolectric.buildActivity(TrendingActivity.class).setup().get();
        waitFor(() -> !trending.items.isEmpty());
        RecyclerView grid = trending.miniRecyclerView;
        // Without an exact measure and layout the RecyclerView creates no item views, and
        // getChildAt(0) would be null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(0).findViewById(R.id.rlMini).performClick();
        Intent intent = shadowOf(trending).getNextStartedActivity();
        String name = trending.items.get(0).name;
        // The trending item passes its name under "wallpaper", not "search_text", and the search
        // it opens must list that same wallpaper first.
        assertEquals(name, intent.getStringExtra("wallpaper"));
        SearchActivity search = openSearch(intent);
        assertFalse(search.wallpapers.isEmpty());
        assertEquals(name, search.wallpapers.get(0).name);
    }
}
