/*
 * Drives the favourites, profile, upload, settings and privacy screens end to end, with the
 * backend reset before every test and stopped in one. Helpers start activities, sign a user in,
 * build Wallpaper rows and read live figures back from the all_users action. Data from the backend
 * arrives asynchronously, so checks are wrapped in waitFor, which also advances the main looper.
 * Favourites and columns are kept on the device and read again when a screen starts or resumes.
 */
package com.ellelio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.ui.adapter.FavoriteAdapter;
import app.model.Wallpaper;

import com.ellelio.wallpaper.Activitys.FavoriteActivity;
import com.ellelio.wallpaper.Activitys.MainActivity;
import com.ellelio.wallpaper.Activitys.PrivacyPolicyActivity;
import com.ellelio.wallpaper.Activitys.ProfileActivity;
import com.ellelio.wallpaper.Activitys.SettingsActivity;
import com.ellelio.wallpaper.Activitys.UploadActivity;
import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;
import com.google.firebase.auth.FirebaseAuth;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Favourites, profile, upload, settings and privacy policy screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {
    /**
     * Prefix for backend actions. The action name and its query parameters are appended to it.
     */
    static final String API = "https://api.backend.example/api/api.php?action=";
    /**
     * The account whose profile seeds the backend with six wallpapers and 25 fans.
     */
    static final String ADMIN = "admin@ellelio.example";

    @Before
    public void setUp() {
        TestSupport.resetBackend();
        FirebaseAuth.getInstance().b();
    }

    /** Waits as TestSupport does, also moving the looper clock so posted delays run. */
    static void waitFor(BooleanSupplier c) {
        // Each poll moves the main looper clock forward by 100 ms before testing the condition.
        // Without this, work posted with a delay would never run, and a condition that depends on
        // it would never become true.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return c.getAsBoolean();
        });
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    static String text(View v) {
        return ((android.widget.TextView) v).getText().toString();
    }

    /** A figure of all_users as the backend has it now. */
    static String figure(String email, String key) {
        try {
            return new JSONObject(MediaUtils.fetchText(API + "all_users&id=" + email)).getString(key);
        } catch (org.json.JSONException e) {
            throw new RuntimeException(e);
        }
    }

    static void signIn(String email, String name) {
        // Replaces f on the shared FirebaseAuth instance with a new i8.o_2 built from the email
        // and name, with null as the third argument.
        FirebaseAuth.getInstance().f = new i8.o_2(email, name, null);
    }

    static Wallpaper wallpaper(String id, String name, String admin, String user, String prime) {
        // Every row gets the same counts (10, 2, 0) and category ("1", "Nature"). The image fields
        // are the name plus ".jpg", so rows differ only in id, name, premium flag and owner.
        return new Wallpaper(id, name, name + ".jpg", "image", prime, admin, user, 10, 2, 0, name + ".jpg", "1", "Nature");
    }

    @Test
    public void favoritesShowsEmptyViewWithoutRows() {
        FavoriteActivity f = start(FavoriteActivity.class, intent(FavoriteActivity.class));
        // With the backend reset and no favourite added, the empty view shows and the adapter has
        // no rows.
        assertEquals(View.VISIBLE, f.emptyLayout.getVisibility());
        assertEquals(0, f.adapter.getItemCount());
    }

    @Test
    public void favoritesNewestFirstOpenTheSameWallpaperAndFollowRemovals() {
        ArrayList<Wallpaper> list = new ArrayList<>();
        list.add(wallpaper("2", "lake", "anna@mail.example", "Anna Berg", "no"));
        list.add(wallpaper("8", "fox", ADMIN, "Ellelio", "yes"));
        // Opening the details screen at position i and clicking favourite stores that wallpaper.
        // "lake" is added first and "fox" second.
        for (int i = 0; i < 2; i++) {
            WallpaperDetailsActivity d = start(WallpaperDetailsActivity.class,
                    intent(WallpaperDetailsActivity.class).putExtra("POSITION", i).putExtra("array", list));
            d.favoriteButton.performClick();
        }
        ActivityController<FavoriteActivity> fc = Robolectric.buildActivity(FavoriteActivity.class, intent(FavoriteActivity.class)).setup();
        FavoriteActivity f = fc.get();
        // Rows are bound asynchronously, so the test waits for the first view holder before
        // reading the list.
        waitFor(() -> f.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, f.emptyLayout.getVisibility());
        // "fox" was added last yet comes first, which shows the newest-first ordering.
        assertEquals("8", f.adapter.items.get(0).id);
        assertEquals("2", f.adapter.items.get(1).id);

        ((FavoriteAdapter.WallpaperViewHolder) f.recyclerView.findViewHolderForAdapterPosition(0)).container.performClick();
        Intent opened = shadowOf(f).getNextStartedActivity();
        WallpaperDetailsActivity d = start(WallpaperDetailsActivity.class, opened);
        Wallpaper shown = d.wallpapers.get(d.position);
        Wallpaper fox = list.get(1);
        assertEquals(fox.id, shown.id);
        assertEquals(fox.name, shown.name);
        assertEquals(fox.imageUrl, shown.imageUrl);
        assertEquals(fox.premium, shown.premium);
        assertEquals(fox.userId, shown.userId);
        // The uploader name shown comes from the wallpaper's user field, not from a backend
        // lookup.
        assertEquals("Ellelio", text(d.userName));

        d.favoriteButton.performClick(); // removes it on the details screen
        // Pausing and resuming makes the favourites screen reload, so a removal made on another
        // screen shows up without recreating the activity.
        fc.pause().resume();
        assertEquals(1, f.adapter.getItemCount());
        assertEquals("2", f.adapter.items.get(0).id);
    }

    @Test
    public void profileShowsUserAndPagesAndRefreshesWallpapers() throws Exception {
        for (int i = 0; i < 5; i++) { // admin has 6 wallpapers: 5 more make two pages
            // Posts form-encoded uploads straight to upload.php, without the UI. Each post must
            // return HTTP 200, or the paging counts below would not hold.
            HttpURLConnection c = (HttpURLConnection) new URL("https://backend.example/upload.php").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("image=AAAA&name=extra" + i + "&admin=" + ADMIN + "&category=1").getBytes());
            }
            assertEquals(200, c.getResponseCode());
        }
        ProfileActivity p = start(ProfileActivity.class,
                intent(ProfileActivity.class).putExtra("email", ADMIN).putExtra("username", "Ellelio"));
        // The first page holds 10 of the admin's 11 wallpapers. The name also comes from the
        // backend, so both are waited on.
        waitFor(() -> p.wallpapers.size() == 10 && text(p.nameText).equals("Ellelio"));
        assertEquals("25", text(p.fansText));
        assertEquals("1", text(p.followingText));
        // The count shows how many wallpapers are loaded so far, followed by " +", not the total
        // on the backend.
        assertEquals("10 +", text(p.wallpaperCountText));

        // A scroll far past the end makes the list reach its last item, which triggers the next
        // page load.
        p.wallpaperList.scrollBy(0, 100000); // at the end the next page is asked for
        waitFor(() -> p.wallpapers.size() == 11);
        assertEquals("11 +", text(p.wallpaperCountText));
        // Once the second page arrives, the load-more spinner is hidden again.
        assertEquals(View.GONE, p.loadMoreProgress.getVisibility());

        // SwipeRefreshLayout keeps its listener in the private field mListener. It is read by
        // reflection and called directly because no swipe gesture is simulated.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(p.refreshLayout, "mListener");
        refresh.onRefresh();
        // Refresh clears the list synchronously before reloading, so the size is 0 straight after
        // the call.
        assertEquals(0, p.wallpapers.size());
        // The reload starts again from page one, so only 10 rows return.
        waitFor(() -> p.wallpapers.size() == 10);
        assertEquals("10 +", text(p.wallpaperCountText));
    }

    @Test
    public void profileFollowAndUnfollowChangeTheFigures() throws Exception {
        // A user other than the profile owner signs in, so the follow button is offered.
        signIn("anna@mail.example", "Anna Berg");
        ProfileActivity p = start(ProfileActivity.class,
                intent(ProfileActivity.class).putExtra("email", ADMIN).putExtra("username", "Ellelio"));
        waitFor(() -> text(p.fansText).equals("25"));
        assertEquals(View.VISIBLE, p.followButton.getVisibility());
        assertEquals("Follow", text(p.followButton));
        // Another fan arrives meanwhile, so the reload shows up whichever request lands first.
        MediaUtils.fetchText(API + "set_fans&id=" + ADMIN);

        // The button text and the stored preference change at once, before any request returns.
        p.followButton.performClick();
        assertEquals("UnFollow", text(p.followButton));
        assertEquals("YES", new PrefsStore(p).getStringPref(ADMIN));
        assertEquals("You Started Following to Ellelio", ShadowToast.getTextOfLatestToast());
        // The reloaded fan count must differ from 25, and the follower's following figure must go
        // from 2 to 3.
        waitFor(() -> !text(p.fansText).equals("25") && figure("anna@mail.example", "following").equals("3"));
        // 25 seeded, plus the extra set_fans call, plus this follow, gives 27.
        assertEquals("27", figure(ADMIN, "fans"));

        p.followButton.performClick();
        assertEquals("Follow", text(p.followButton));
        assertEquals("NO", new PrefsStore(p).getStringPref(ADMIN));
        waitFor(() -> figure("anna@mail.example", "following").equals("2"));
        // Unfollowing removes one from each figure: fans 26 and following 2.
        assertEquals("26", figure(ADMIN, "fans"));
    }

    @Test
    public void profileFollowSignedOutAsksToLogin() throws Exception {
        ProfileActivity p = start(ProfileActivity.class,
                intent(ProfileActivity.class).putExtra("email", ADMIN).putExtra("username", "Ellelio"));
        // the admin's wallpapers land within the test, not in the next one's set-up
        waitFor(() -> p.wallpapers.size() == 6);
        p.followButton.performClick();
        assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
        // Signed out, the follow preference stays empty and the backend fan count stays at 25.
        assertEquals("", new PrefsStore(p).getStringPref(ADMIN));
        assertEquals("25", figure(ADMIN, "fans"));
    }

    @Test
    public void ownProfileLoginButtonSignsOutAndCloses() {
        // Viewing one's own profile hides the follow button and shows the login button instead.
        signIn(ADMIN, "Ellelio");
        ProfileActivity p = start(ProfileActivity.class,
                intent(ProfileActivity.class).putExtra("email", ADMIN).putExtra("username", "Ellelio"));
        waitFor(() -> p.wallpapers.size() == 6);
        assertEquals(View.GONE, p.followButton.getVisibility());
        assertEquals(View.VISIBLE, p.loginButton.getVisibility());
        p.loginButton.performClick();
        // After the click, f on the shared auth instance is null and the screen is finishing.
        assertEquals(null, FirebaseAuth.getInstance().f);
        assertTrue(p.isFinishing());
    }

    @Test
    public void uploadChecksNameAndImage() {
        signIn("tom@mail.example", "Tom Hale");
        UploadActivity u = start(UploadActivity.class, intent(UploadActivity.class));
        // A name of only spaces counts as empty and sets an error on the field.
        u.nameInput.setText("   ");
        u.submitView.performClick();
        assertEquals("Please Enter Name", u.nameInput.getError().toString());
        u.nameInput.setText("Sunset");
        u.submitView.performClick();
        // Once a valid name is entered, a missing image is reported by a toast.
        assertEquals("Please Select Wallpaper Image", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses a 40x80 image in the picker the upload screen opens. */
    static void pickImage(UploadActivity u) {
        // Choosing an image launches a chooser for a result. The test captures that intent and
        // answers it itself.
        u.chooseImageView.performClick();
        Intent picker = shadowOf(u).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // PNG bytes of a 40x80 bitmap are registered under this content uri, so the activity's
        // content resolver can decode a real image from it.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(u.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Returning RESULT_OK with the uri makes the activity load the preview, which must then
        // have a drawable.
        shadowOf(u).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(u.previewImage.getDrawable() != null);
    }

    @Test
    public void uploadPostsTheImageAndShowsItUploaded() throws Exception {
        signIn("tom@mail.example", "Tom Hale");
        UploadActivity u = start(UploadActivity.class, intent(UploadActivity.class));
        // Categories load from the backend, and the spinner must hold all 5 before one is chosen.
        waitFor(() -> u.categorySpinner.getAdapter() != null && u.categorySpinner.getAdapter().getCount() == 5);
        assertEquals("Cars", u.categorySpinner.getAdapter().getItem(1));
        // Selecting index 1, "Cars", must set category id 2. Idling runs the selection listener
        // first.
        u.categorySpinner.setSelection(1);
        TestSupport.idle();
        assertEquals(2, u.selectedCategoryId);

        pickImage(u);
        // The name has spaces around it, yet the backend row must read "Sunset", so it is trimmed
        // before posting.
        u.nameInput.setText(" Sunset ");
        u.submitView.performClick();
        // The success dialog appears only after the upload request returns.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        String mine = MediaUtils.fetchText(API + "get_user_wallpaper&id=tom@mail.example");
        assertTrue(mine, mine.contains("\"image_name\":\"Sunset\"") && mine.contains("\"category_name\":\"Cars\""));
        // Pressing the dialog's positive button closes the upload screen.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(u.isFinishing());
    }

    @Test
    public void uploadThatFailsSaysSoAndStaysOpen() {
        signIn("tom@mail.example", "Tom Hale");
        // The backend is stopped before the screen starts, so the upload request fails.
        TestSupport.stopBackend();
        UploadActivity u = start(UploadActivity.class, intent(UploadActivity.class));
        pickImage(u);
        u.nameInput.setText("Sunset");
        u.submitView.performClick();
        waitFor(() -> "Upload failed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Upload failed, please try again", ShadowToast.getTextOfLatestToast());
        // On failure no success dialog is shown and the screen stays open for a retry.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(u.isFinishing());
    }

    @Test
    public void settingsShowsAndClearsTheCache() throws Exception {
        // 1536 bytes is 1.5 × 1024, which should appear as "1.5 KB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[1536]);
        }
        SettingsActivity s = start(SettingsActivity.class, intent(SettingsActivity.class));
        String label = s.getString(R.string.label_cache);
        // The text is the label resource followed directly by the formatted size.
        assertEquals(label + "1.5 KB", text(s.cacheSizeText));
        s.findViewById(R.id.lytClearCache).performClick();
        TestSupport.idle();
        assertFalse(cached.exists());
        // Clearing deletes the cached file, and the size is formatted as "0 B".
        assertEquals(label + "0 B", text(s.cacheSizeText));
        assertEquals(s.getString(R.string.msg_cache_cleared), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsColumnsAreUsedByTheGrids() {
        SettingsActivity s = start(SettingsActivity.class, intent(SettingsActivity.class));
        assertEquals("Two Columns", text(s.columnsText));
        s.findViewById(R.id.lytColumns).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking item 1 chooses three columns. The dialog closes, the value 3 is stored, and
        // MainActivity is started again.
        dialog.getListView().performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals("Three Columns", text(s.columnsText));
        assertEquals(3, new PrefsStore(s).getIntPref("wallpaperColumns"));
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        FavoriteActivity f = start(FavoriteActivity.class, intent(FavoriteActivity.class));
        // A favourites screen started afterwards reads the stored value for its grid span.
        assertEquals(3, ((GridLayoutManager) f.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void privacyPolicyShowsTheHtml() {
        PrivacyPolicyActivity p = start(PrivacyPolicyActivity.class, intent(PrivacyPolicyActivity.class));
        // The progress bar is hidden once the policy has loaded, so the test waits on it.
        waitFor(() -> p.progressBar.getVisibility() == View.GONE);
        String shown = text(p.policyText);
        assertTrue(shown, shown.startsWith("Privacy Policy") && shown.contains("favourites on your device only"));
        // The HTML is rendered to styled text, so no tags such as "<p>" remain.
        assertFalse(shown.contains("<p>"));
    }
}
