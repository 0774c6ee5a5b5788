package com.ellelio.wallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.model.Wallpaper;

import com.applovin.sdk.AppLovinSdk;
import com.ellelio.wallpaper.Activitys.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.*;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper details screen and its crop screen, opened with the extras a tap on an "image" wallpaper passes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperDetailsTest {
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The text the app shows in its own view tree after a successful set; shows looks for it
     * there.
     */
    static final String DONE = "Wallpaper was set successfully";
    final Application app = RuntimeEnvironment.getApplication();
    PrefsStore prefs;

    @Before
    public void setUp() {
        TestSupport.resetBackend();
        // no image cached or loading for an earlier test stands in for this one's (each upload is
        // upload_14.jpg, and a cached image would make the overlay hide at once)
        com.bumptech.glide.Glide.tearDown();
        prefs = new PrefsStore(app);
        prefs.putStringPref("PrimeUserApp", "no");
        prefs.putStringPref("ads_status", "on");
    }

    @After
    public void tearDown() {
        // Cleared so that a later test sees no ad fill unless it sets testFill itself.
        AppLovinSdk.testFill = false;
    }

    static Wallpaper wallpaper(String id, String file, String prime, String admin, String user, int views) {
        // Only the id, file, prime flag, uploader e-mail, uploader name and view count vary. The
        // rest are fixed, including the type "image", 61 downloads and 30 sets, which the screen
        // later shows.
        return new Wallpaper(id, "Name " + id, file, "image", prime, admin, user, views, 61, 30, file, "1", "Nature");
    }

    static final Wallpaper MISTY = wallpaper("1", "misty_forest.jpg", "no", "admin@ellelio.example", "Ellelio", 240);

    /** The extras WallpaperClickListener passes: the whole list and the tapped position. */
    ActivityController<WallpaperDetailsActivity> controller(Wallpaper w) {
        // The tapped wallpaper sits at index 1 after another one, so a screen that ignored
        // POSITION would show the wrong wallpaper.
        ArrayList<Wallpaper> list = new ArrayList<>(Arrays.asList(wallpaper("4", "night_drive.jpg", "no", "tom@mail.example", "Tom Hale", 95), w));
        Intent intent = new Intent(app, WallpaperDetailsActivity.class).putExtra("POSITION", 1).putExtra("array", list);
        return Robolectric.buildActivity(WallpaperDetailsActivity.class, intent);
    }

    WallpaperDetailsActivity open(Wallpaper w) {
        return controller(w).setup().get();
    }

    /** A counter of wallpaper 1 as the backend holds it (get_latest lists ids 13..1, newest first). */
    static int count(String field) {
        try {
            // Offset 12 skips ids 13 to 2, leaving wallpaper 1 as the first object read.
            return new JSONArray(MediaUtils.fetchText("https://admin.media-portal.example/api/api.php?action=get_latest&offset=12"))
                    .getJSONObject(0).getInt(field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void assertCounted(String field, int expected) {
        // The counter may change after the click returns, so the check waits for the expected
        // value before asserting it.
        TestSupport.waitFor(() -> count(field) == expected);
        assertEquals(expected, count(field));
    }

    static List<String> texts(TextView... views) {
        List<String> out = new ArrayList<>();
        for (TextView v : views) out.add(v.getText().toString());
        return out;
    }

    static boolean shows(View v, String text) {
        // True as soon as any TextView in the tree holds exactly text, checking a view before its
        // children.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the bitmap the shadow WallpaperManager holds for the home or lock flag, or null if
     * none was set.
     */
    static Bitmap screen(int which) {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }

    @Test
    public void showsImageFiguresAndCountsTheView() {
        int views = count("view_count");
        ActivityController<WallpaperDetailsActivity> controller = controller(MISTY);
        // Stopping after create shows that the overlay is up before the image loads.
        WallpaperDetailsActivity a = controller.create().get();
        assertEquals(VISIBLE, a.loadMoreLayout.getVisibility());
        controller.start().postCreate(null).resume().visible();
        // Waits for the three signs that the details are ready: the overlay is gone, the
        // resolution is filled in and the thumbnail has loaded.
        TestSupport.waitFor(() -> a.loadMoreLayout.getVisibility() == GONE && a.resolutionText.length() > 0 && a.thumbnailImage.getDrawable() != null);
        assertNotNull(a.mainImage.getDrawable());
        // the size target gets the 9x16 thumbnail; 240 views show as a quarter
        assertEquals(Arrays.asList("64 x 36", "0 MB", "60", "61", "30", "Follow"),
                texts(a.resolutionText, a.sizeText, a.viewsText, a.downloadsText, a.setsText, a.followButton));
        assertCounted("view_count", views + 1);

        // The info button toggles the panel from whatever state it starts in.
        int panel = a.detailLayout.getVisibility();
        a.infoButton.performClick();
        assertEquals(panel == VISIBLE ? GONE : VISIBLE, a.detailLayout.getVisibility());
    }

    /** Posts a plain PNG of this size to upload.php and returns the file the backend keeps it as. */
    static String upload(int width, int height) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Builds a blank bitmap of exactly the requested size, encodes it as PNG, then
        // Base64-encodes and URL-encodes it into the form body.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpURLConnection c = (HttpURLConnection) new URL("https://backend.example/upload.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("name=Big&admin=tom@mail.example&category=1&image="
                    + URLEncoder.encode(Base64.getEncoder().encodeToString(png.toByteArray()), "UTF-8")).getBytes());
        }
        // Reading the response completes the request. The stored name is not taken from the
        // response but is fixed by the seeded data.
        c.getInputStream().readAllBytes();
        return "upload_14.jpg"; // the data holds wallpapers 1 to 13
    }

    @Test
    public void sizeIsTheImagesBytesAtTheShownResolution() throws Exception {
        WallpaperDetailsActivity a = open(wallpaper("14", upload(270, 480), "no", "tom@mail.example", "Tom Hale", 5));
        TestSupport.waitFor(() -> a.resolutionText.length() > 0);
        // 1080 x 1920 pixels of 4 bytes are 8,294,400 bytes
        assertEquals(Arrays.asList("1920 x 1080", "7 MB"), texts(a.resolutionText, a.sizeText));
    }

    @Test
    public void imageTapAndExpandToggleSheetAndActionBar() {
        WallpaperDetailsActivity a = open(MISTY);
        // The sheet starts visible so that the first tap has something to hide.
        a.detailLayout.setVisibility(VISIBLE);
        a.mainImage.performClick();
        assertEquals(GONE, a.detailLayout.getVisibility());
        assertEquals(4, a.bottomSheetBehavior.getState());

        View expand = a.findViewById(R.id.lyt_expand);
        // Each step pairs the view to click (0 for the image, 1 for the expand row) with the state
        // expected after it. The action bar shows exactly when that state is not 5.
        int[][] steps = {{0, 5}, {0, 4}, {1, 3}, {1, 4}};
        for (int[] step : steps) {
            (step[0] == 0 ? a.mainImage : expand).performClick();
            // One second of looper time lets the sheet settle before its state is read.
            advance(1000);
            assertEquals(step[1], a.bottomSheetBehavior.getState());
            assertEquals(step[1] != 5, a.getSupportActionBar().isShowing());
        }
    }

    @Test
    public void uploaderShowsAndOpensProfile() {
        // A pref keyed by the uploader's e-mail marks the uploader as followed, so the button
        // reads Following.
        prefs.putStringPref("tom@mail.example", "YES");
        WallpaperDetailsActivity a = open(wallpaper("7", "sleeping_cat.jpg", "no", "tom@mail.example", "Tom Hale", 95));
        assertEquals(Arrays.asList("Tom Hale", "Following", "95"), texts(a.userName, a.followButton, a.viewsText));
        // the avatar is the google_id image of all_users, a plain image of one colour
        int colour = 0xFF000000 | ("avatar_tom.png".hashCode() & 0xFFFFFF);
        TestSupport.waitFor(() -> a.userProfileImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) a.userProfileImage.getDrawable()).getBitmap().getPixel(0, 0) == colour);
        assertEquals(colour, ((BitmapDrawable) a.userProfileImage.getDrawable()).getBitmap().getPixel(0, 0));

        for (View v : new View[] {a.userProfileImage, a.clickLayout, a.followButton}) {
            v.performClick();
            // getNextStartedActivity also removes the intent, so each pass checks only the intent
            // its own click started.
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(Arrays.asList("tom@mail.example", "Tom Hale"), Arrays.asList(next.getStringExtra("email"), next.getStringExtra("username")));
        }
    }

    @Test
    public void heartAddsAndRemovesFavourite() {
        WallpaperDetailsActivity a = open(MISTY);
        a.favoriteButton.performClick();
        // The row stores the wallpaper's name, its file and the uploader's e-mail under these
        // columns.
        Cursor c = a.favoriteDb.db.rawQuery("SELECT image_name, image_url, mime FROM tbl_favorite WHERE image_id = ?", new String[] {"1"});
        assertTrue(c.moveToFirst());
        assertEquals(Arrays.asList("Name 1", "misty_forest.jpg", "admin@ellelio.example"), Arrays.asList(c.getString(0), c.getString(1), c.getString(2)));
        c.close();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // A red tint when the wallpaper is a favourite, white when it is not.
        assertEquals(new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_ATOP), a.favoriteButton.getColorFilter());

        a.favoriteButton.performClick();
        assertFalse(a.favoriteDb.isFavorite("1"));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP), a.favoriteButton.getColorFilter());
    }

    @Test
    public void applyAsksPermissionThenSetsHomeWallpaper() {
        ActivityController<WallpaperDetailsActivity> controller = controller(MISTY).setup();
        WallpaperDetailsActivity a = controller.get();
        // Without the permission, apply only requests it and opens no dialog.
        a.applyButton.performClick();
        assertEquals(STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(STORAGE);
        int sets = count("set_count");
        a.applyButton.performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.llHome).performClick();
        assertFalse(options.isShowing());
        assertEquals(VISIBLE, a.loadMoreLayout.getVisibility());
        // The set runs after a two-second delay. advance runs that delay, and waitFor covers any
        // work the set hands to other threads.
        advance(2000);
        TestSupport.waitFor(() -> screen(FLAG_SYSTEM) != null);
        // Home only: the system bitmap has the display's width and the lock slot stays empty.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, screen(FLAG_SYSTEM).getWidth());
        assertNull(screen(FLAG_LOCK));
        TestSupport.idle();
        assertTrue(shows(a.getWindow().getDecorView(), DONE));
        assertEquals(GONE, a.loadMoreLayout.getVisibility());
        assertCounted("set_count", sets + 1);

        // one interstitial on the next resume only
        assertEquals(1, prefs.getIntPref("LOAD_ADS"));
        controller.pause().resume();
        assertEquals(0, prefs.getIntPref("LOAD_ADS"));
    }

    @Test
    public void lockAndBothSetTheirScreens() {
        shadowOf(app).grantPermissions(STORAGE);
        WallpaperDetailsActivity a = open(MISTY);
        a.applyButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llLock).performClick();
        advance(2000);
        TestSupport.waitFor(() -> screen(FLAG_LOCK) != null);
        assertNull(screen(FLAG_SYSTEM));

        // Kept so the test can show that choosing Both replaces the lock bitmap with a new one.
        Bitmap lock = screen(FLAG_LOCK);
        a.applyButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llBoth).performClick();
        advance(2000);
        TestSupport.waitFor(() -> screen(FLAG_SYSTEM) != null);
        assertNotSame(lock, screen(FLAG_LOCK));
    }

    @Test
    @Config(qualifiers = "w320dp-h583dp")
    public void applySetsAnImageOfTheScreensOwnShape() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // 583 * (320 / 583f) is a little under 320: truncated, the scaled image is 319 wide
        WallpaperDetailsActivity a = open(wallpaper("14", upload(320, 583), "no", "tom@mail.example", "Tom Hale", 5));
        a.applyButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llHome).performClick();
        advance(2000);
        TestSupport.waitFor(() -> screen(FLAG_SYSTEM) != null);
        // The configured screen is 320 x 583 pixels at the default density, and the set image must
        // match that shape exactly even though the scaled image is 319 wide.
        assertEquals(Arrays.asList(320, 583), Arrays.asList(screen(FLAG_SYSTEM).getWidth(), screen(FLAG_SYSTEM).getHeight()));
    }

    @Test
    public void downloadSavesToPicturesAndCounts() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        int downloads = count("download_count");
        WallpaperDetailsActivity a = open(MISTY);
        // The download finishes off the main thread, and the success toast marks it done.
        a.downloadButton.performClick();
        TestSupport.waitFor(() -> "Download Wallpaper Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download Wallpaper Successfully", ShadowToast.getTextOfLatestToast());
        assertCounted("download_count", downloads + 1);
        // the row and the JPEG file the device's media store holds
        Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH}, null, null, null);
        assertTrue(row.moveToFirst());
        // The display name starts with the wallpaper name and a double underscore, and the file
        // lands under Pictures in the app's folder.
        assertTrue(row.getString(1).startsWith("Name 1__"));
        assertEquals("Pictures/" + app.getString(R.string.app_name), row.getString(2));
        byte[] saved = app.getContentResolver().openInputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getLong(0))).readAllBytes();
        row.close();
        // FF D8 are the first two bytes of any JPEG file, so the saved file was encoded as JPEG.
        assertEquals(Arrays.asList((byte) 0xFF, (byte) 0xD8), Arrays.asList(saved[0], saved[1]));
    }

    @Test
    public void shareWritesPngAndOpensChooser() throws Exception {
        WallpaperDetailsActivity a = open(MISTY);
        a.shareButton.performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream URI comes from the app's FileProvider
        // authority.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ellelio.wallpaper.provider", uri.getAuthority());
        File file = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertTrue(file.getName().endsWith(".png"));
        // Bytes 1 to 3 of a PNG file read "PNG".
        assertEquals("PNG", new String(MediaUtils.readFileBytes(file), 1, 3));
        assertEquals(GONE, a.loadMoreLayout.getVisibility());

        // only an image is shared, so another type leaves the overlay hidden
        WallpaperDetailsActivity gif = open(new Wallpaper("6", "Neon Lines", "neon_lines.gif", "gif", "no",
                "admin@ellelio.example", "Ellelio", 5, 1, 0, "neon_lines.gif", "1", "Nature"));
        // The overlay is first left to hide after loading, so the check after the click sees only
        // what share did.
        TestSupport.waitFor(() -> gif.loadMoreLayout.getVisibility() == GONE);
        gif.shareButton.performClick();
        assertEquals(GONE, gif.loadMoreLayout.getVisibility());
    }

    @Test
    public void cropSetsTheKeptPart() {
        WallpaperDetailsActivity a = open(MISTY);
        a.cropButton.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CropWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        // The crop screen receives the full image URL, built from the site base and the file name.
        assertEquals("https://admin.media-portal.example/images/misty_forest.jpg", intent.getStringExtra("WALLPAPER_IMAGE_URL"));

        CropWallpaperActivity c = Robolectric.buildActivity(CropWallpaperActivity.class, intent).setup().get();
        // The bitmap loads in the background, and the spinner hides once it is ready.
        TestSupport.waitFor(() -> c.bitmap != null);
        assertEquals(GONE, c.progressBar.getVisibility());
        // the 18x32 image covers the taller view, centred; dragging up moves the kept part down
        float top = -c.offsetY;
        c.cropImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
        c.cropImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 180, 0));
        // Moving 20 pixels upward, from 200 to 180, shifts -offsetY by exactly 20, one image step
        // per pixel of drag.
        assertEquals(top + 20, -c.offsetY, 0.01);

        c.findViewById(R.id.btnCropSet).performClick();
        // Item 1 sets only the lock screen; item 2, below, sets home.
        c.dialog.getListView().performItemClick(null, 1, 1);
        assertFalse(c.dialog.isShowing());
        assertEquals(VISIBLE, c.progressBar.getVisibility());
        TestSupport.idle();
        // The lock bitmap's height is the view height mapped back to image pixels: cropImage's
        // height divided by scale, rounded.
        assertEquals(Math.round(c.cropImage.getHeight() / c.scale), screen(FLAG_LOCK).getHeight());
        assertNull(screen(FLAG_SYSTEM));
        assertTrue(shows(c.getWindow().getDecorView(), DONE));
        assertEquals(GONE, c.progressBar.getVisibility());

        c.findViewById(R.id.btnCropSet).performClick();
        c.dialog.getListView().performItemClick(null, 2, 2);
        TestSupport.idle();
        assertNotNull(screen(FLAG_SYSTEM));
    }

    @Test
    public void primeWallpaperIsLockedUntilRewarded() {
        WallpaperDetailsActivity a = open(wallpaper("3", "red_racer.jpg", "yes", "admin@ellelio.example", "Ellelio", 310));
        // The prime flag shows the prime text and hides the action row.
        assertEquals(Arrays.asList(VISIBLE, GONE), Arrays.asList(a.applyPrimeText.getVisibility(), a.actionLayout.getVisibility()));

        a.applyPrimeText.performClick();
        Dialog prime = ShadowDialog.getLatestDialog();
        prime.findViewById(R.id.tvClose).performClick();
        assertEquals(PrimeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Without ad fill, the reward click closes the dialog but leaves the wallpaper locked.
        prime.findViewById(R.id.tvReward).performClick();
        assertFalse(prime.isShowing());
        TestSupport.idle();
        assertEquals(GONE, a.actionLayout.getVisibility());

        AppLovinSdk.testFill = true;
        // With fill on, loading again completes the reward, so the prime text hides and the
        // actions show.
        a.rewardedAd.loadAd();
        TestSupport.idle();
        assertEquals(Arrays.asList(GONE, VISIBLE), Arrays.asList(a.applyPrimeText.getVisibility(), a.actionLayout.getVisibility()));
    }

    @Test
    public void backAndUpClearAdFlagAndClose() {
        WallpaperDetailsActivity a = open(MISTY);
        // LOAD_ADS is set after opening, so only the leaving path can clear it.
        prefs.putIntPref("LOAD_ADS", 1);
        a.onBackPressed();
        assertEquals(0, prefs.getIntPref("LOAD_ADS"));
        assertTrue(a.isFinishing());

        WallpaperDetailsActivity b = open(MISTY);
        prefs.putIntPref("LOAD_ADS", 1);
        shadowOf(b).clickMenuItem(android.R.id.home);
        assertEquals(0, prefs.getIntPref("LOAD_ADS"));
        assertTrue(b.isFinishing());
    }
}
