package com.ellelio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.model.Wallpaper;

import com.applovin.sdk.AppLovinSdk;
import com.ellelio.wallpaper.Activitys.CropWallpaperActivity;
import com.ellelio.wallpaper.Activitys.PrimeActivity;
import com.ellelio.wallpaper.Activitys.ProfileActivity;
import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper details screen and its crop screen, opened as a tap on an "image" wallpaper does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = WallpaperDetailsTest.Wallpapers.class)
public class WallpaperDetailsTest {
    /**
     * Keeps the bitmap set for each screen. Replaces Robolectric's own WallpaperManager shadow, whose
     * API 36 members (WallpaperDescription) can't be loaded on sdk 35.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        static final Map<Integer, Bitmap> SET = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
            SET.put(which, bitmap);
            return 1;
        }

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }
    }

    static final String API = "https://admin.media-portal.example/api/api.php?action=";
    final Application app = RuntimeEnvironment.getApplication();
    PrefsStore prefs;

    @Before
    public void setUp() {
        TestSupport.resetBackend();
        Wallpapers.SET.clear();
        prefs = new PrefsStore(app);
        prefs.putStringPref("PrimeUserApp", "no");
        prefs.putStringPref("ads_status", "on");
    }

    @After
    public void tearDown() {
        AppLovinSdk.testFill = false;
    }

    static Wallpaper wallpaper(String id, String file, String prime, String admin, String user, int views) {
        return new Wallpaper(id, "Name " + id, file, "image", prime, admin, user, views, 61, 30, file, "1", "Nature");
    }

    static final Wallpaper MISTY = wallpaper("1", "misty_forest.jpg", "no", "admin@ellelio.example", "Ellelio", 240);

    /** The extras WallpaperClickListener passes: the whole list and the tapped position. */
    ActivityController<WallpaperDetailsActivity> open(Wallpaper w) {
        ArrayList<Wallpaper> list = new ArrayList<>(Arrays.asList(wallpaper("4", "night_drive.jpg", "no", "tom@mail.example", "Tom Hale", 95), w));
        Intent intent = new Intent(app, WallpaperDetailsActivity.class).putExtra("POSITION", 1).putExtra("array", list);
        return Robolectric.buildActivity(WallpaperDetailsActivity.class, intent).setup();
    }

    /** A counter of wallpaper id as the backend holds it (get_latest lists ids 13..1 newest first). */
    static int count(String id, String field) {
        try {
            return new JSONArray(MediaUtils.fetchText(API + "get_latest&offset=" + (13 - Integer.parseInt(id)))).getJSONObject(0).getInt(field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Bitmap screen(int which) {
        return Wallpapers.SET.get(which);
    }

    @Test
    public void showsImageFiguresAndCountsTheView() {
        int views = count("1", "view_count");
        WallpaperDetailsActivity a = open(MISTY).get();
        assertEquals(View.VISIBLE, a.loadMoreLayout.getVisibility());
        TestSupport.waitFor(() -> a.loadMoreLayout.getVisibility() == View.GONE && a.resolutionText.length() > 0 && a.thumbnailImage.getDrawable() != null);
        assertNotNull(a.mainImage.getDrawable());
        // the size target gets the 9x16 thumbnail
        assertEquals("64 x 36", a.resolutionText.getText().toString());
        assertEquals("0 MB", a.sizeText.getText().toString());
        assertEquals("60", a.viewsText.getText().toString());
        assertEquals("61", a.downloadsText.getText().toString());
        assertEquals("30", a.setsText.getText().toString());
        assertEquals("Follow", a.followButton.getText().toString());
        TestSupport.waitFor(() -> count("1", "view_count") == views + 1);
        assertEquals(views + 1, count("1", "view_count"));

        int panel = a.detailLayout.getVisibility();
        a.infoButton.performClick();
        assertEquals(panel == View.VISIBLE ? View.GONE : View.VISIBLE, a.detailLayout.getVisibility());
    }

    @Test
    public void imageTapAndExpandToggleSheetAndActionBar() {
        WallpaperDetailsActivity a = open(MISTY).get();
        a.detailLayout.setVisibility(View.VISIBLE);
        a.mainImage.performClick();
        assertEquals(View.GONE, a.detailLayout.getVisibility());
        assertEquals(4, a.bottomSheetBehavior.getState());

        a.mainImage.performClick();
        advance(1000);
        assertEquals(5, a.bottomSheetBehavior.getState());
        assertFalse(a.getSupportActionBar().isShowing());
        a.mainImage.performClick();
        advance(1000);
        assertEquals(4, a.bottomSheetBehavior.getState());
        assertTrue(a.getSupportActionBar().isShowing());

        a.findViewById(R.id.lyt_expand).performClick();
        advance(1000);
        assertEquals(3, a.bottomSheetBehavior.getState());
        a.findViewById(R.id.lyt_expand).performClick();
        advance(1000);
        assertEquals(4, a.bottomSheetBehavior.getState());
    }

    @Test
    public void uploaderShowsAndOpensProfile() {
        prefs.putStringPref("tom@mail.example", "YES");
        WallpaperDetailsActivity a = open(wallpaper("7", "sleeping_cat.jpg", "no", "tom@mail.example", "Tom Hale", 95)).get();
        assertEquals("Tom Hale", a.userName.getText().toString());
        assertEquals("Following", a.followButton.getText().toString());
        assertEquals("95", a.viewsText.getText().toString());
        // the avatar is the google_id image of all_users, a plain image of one colour
        int colour = 0xFF000000 | ("avatar_tom.png".hashCode() & 0xFFFFFF);
        TestSupport.waitFor(() -> a.userProfileImage.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) a.userProfileImage.getDrawable()).getBitmap().getPixel(0, 0) == colour);
        assertEquals(colour, ((BitmapDrawable) a.userProfileImage.getDrawable()).getBitmap().getPixel(0, 0));

        for (View v : new View[] {a.userProfileImage, a.clickLayout, a.followButton}) {
            v.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("tom@mail.example", next.getStringExtra("email"));
            assertEquals("Tom Hale", next.getStringExtra("username"));
        }
    }

    @Test
    public void heartAddsAndRemovesFavourite() {
        WallpaperDetailsActivity a = open(MISTY).get();
        a.favoriteButton.performClick();
        Cursor c = a.favoriteDb.db.rawQuery("SELECT image_name, image_url, mime FROM tbl_favorite WHERE image_id = ?", new String[] {"1"});
        assertTrue(c.moveToFirst());
        assertEquals(Arrays.asList("Name 1", "misty_forest.jpg", "admin@ellelio.example"), Arrays.asList(c.getString(0), c.getString(1), c.getString(2)));
        c.close();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_ATOP), a.favoriteButton.getColorFilter());

        a.favoriteButton.performClick();
        assertFalse(a.favoriteDb.isFavorite("1"));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(new PorterDuffColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP), a.favoriteButton.getColorFilter());
    }

    @Test
    public void applyAsksPermissionThenSetsHomeWallpaper() {
        ActivityController<WallpaperDetailsActivity> controller = open(MISTY);
        WallpaperDetailsActivity a = controller.get();
        a.applyButton.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int sets = count("1", "set_count");
        a.applyButton.performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        options.findViewById(R.id.llHome).performClick();
        assertFalse(options.isShowing());
        assertEquals(View.VISIBLE, a.loadMoreLayout.getVisibility());
        advance(2000);
        TestSupport.waitFor(() -> screen(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, screen(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertNull(screen(WallpaperManager.FLAG_LOCK));
        TestSupport.idle();
        assertTrue(shows(a.getWindow().getDecorView(), "Wallpaper was set successfully"));
        assertEquals(View.GONE, a.loadMoreLayout.getVisibility());
        TestSupport.waitFor(() -> count("1", "set_count") == sets + 1);
        assertEquals(sets + 1, count("1", "set_count"));

        // one interstitial on the next resume only
        assertEquals(1, prefs.getIntPref("LOAD_ADS"));
        controller.pause().resume();
        assertEquals(0, prefs.getIntPref("LOAD_ADS"));
    }

    @Test
    public void lockAndBothSetTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WallpaperDetailsActivity a = open(MISTY).get();
        a.applyButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llLock).performClick();
        advance(2000);
        TestSupport.waitFor(() -> screen(WallpaperManager.FLAG_LOCK) != null);
        assertNull(screen(WallpaperManager.FLAG_SYSTEM));

        Object lock = screen(WallpaperManager.FLAG_LOCK);
        a.applyButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llBoth).performClick();
        advance(2000);
        TestSupport.waitFor(() -> screen(WallpaperManager.FLAG_SYSTEM) != null);
        assertNotSame(lock, screen(WallpaperManager.FLAG_LOCK));
    }

    @Test
    public void downloadSavesToPicturesAndCounts() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int downloads = count("1", "download_count");
        WallpaperDetailsActivity a = open(MISTY).get();
        a.downloadButton.performClick();
        TestSupport.waitFor(() -> "Download Wallpaper Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Download Wallpaper Successfully", ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(a.getContentResolver()).getInsertStatements();
        ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals("Pictures/" + app.getString(R.string.app_name), insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("Name 1__"));
        TestSupport.waitFor(() -> count("1", "download_count") == downloads + 1);
        assertEquals(downloads + 1, count("1", "download_count"));
    }

    @Test
    public void shareWritesPngAndOpensChooser() {
        WallpaperDetailsActivity a = open(MISTY).get();
        a.shareButton.performClick();
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ellelio.wallpaper.provider", uri.getAuthority());
        File file = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertTrue(file.getName().endsWith(".png"));
        assertTrue(file.length() > 0);
        assertEquals(View.GONE, a.loadMoreLayout.getVisibility());
    }

    @Test
    public void cropSetsTheKeptPart() {
        WallpaperDetailsActivity a = open(MISTY).get();
        a.cropButton.performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(CropWallpaperActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://admin.media-portal.example/images/misty_forest.jpg", intent.getStringExtra("WALLPAPER_IMAGE_URL"));

        CropWallpaperActivity c = Robolectric.buildActivity(CropWallpaperActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> c.bitmap != null);
        assertEquals(View.GONE, c.progressBar.getVisibility());
        // the 18x32 image covers the taller view, centred; dragging up moves the kept part down
        float top = -c.offsetY;
        c.cropImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 200, 0));
        c.cropImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50, 180, 0));
        assertEquals(top + 20, -c.offsetY, 0.01);

        c.findViewById(R.id.btnCropSet).performClick();
        c.dialog.getListView().performItemClick(null, 1, 1);
        assertFalse(c.dialog.isShowing());
        assertEquals(View.VISIBLE, c.progressBar.getVisibility());
        TestSupport.idle();
        assertEquals(Math.round(c.cropImage.getHeight() / c.scale), screen(WallpaperManager.FLAG_LOCK).getHeight());
        assertNull(screen(WallpaperManager.FLAG_SYSTEM));
        assertTrue(shows(c.getWindow().getDecorView(), "Wallpaper was set successfully"));
        assertEquals(View.GONE, c.progressBar.getVisibility());

        c.findViewById(R.id.btnCropSet).performClick();
        c.dialog.getListView().performItemClick(null, 2, 2);
        TestSupport.idle();
        assertNotNull(screen(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void primeWallpaperIsLockedUntilRewarded() {
        WallpaperDetailsActivity a = open(wallpaper("3", "red_racer.jpg", "yes", "admin@ellelio.example", "Ellelio", 310)).get();
        assertEquals(View.VISIBLE, a.applyPrimeText.getVisibility());
        assertEquals(View.GONE, a.actionLayout.getVisibility());

        a.applyPrimeText.performClick();
        Dialog prime = ShadowDialog.getLatestDialog();
        prime.findViewById(R.id.tvClose).performClick();
        assertEquals(PrimeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        prime.findViewById(R.id.tvReward).performClick();
        assertFalse(prime.isShowing());
        TestSupport.idle();
        assertEquals(View.GONE, a.actionLayout.getVisibility());

        AppLovinSdk.testFill = true;
        a.rewardedAd.loadAd();
        TestSupport.idle();
        assertEquals(View.GONE, a.applyPrimeText.getVisibility());
        assertEquals(View.VISIBLE, a.actionLayout.getVisibility());
    }

    @Test
    public void backAndUpClearAdFlagAndClose() {
        WallpaperDetailsActivity a = open(MISTY).get();
        prefs.putIntPref("LOAD_ADS", 1);
        a.onBackPressed();
        assertEquals(0, prefs.getIntPref("LOAD_ADS"));
        assertTrue(a.isFinishing());

        WallpaperDetailsActivity b = open(MISTY).get();
        prefs.putIntPref("LOAD_ADS", 1);
        shadowOf(b).clickMenuItem(android.R.id.home);
        assertEquals(0, prefs.getIntPref("LOAD_ADS"));
        assertTrue(b.isFinishing());
    }
}
