/*
 * Covers VideoWallpaperActivity for GIF and video wallpapers, plus the two live wallpaper engines.
 * Each screen test opens the activity with the extras a list tap would pass. It then waits on
 * files, StringHolder, the media store and the backend's counters, which the app updates from
 * different threads, and count reads those counters back from the server. The engine tests build
 * the services directly, hand them a fake SurfaceHolder and, for GIFs, a shadow Movie that reports
 * only the size from the file header and counts draws. setUp and tearDown reset backend data,
 * Glide, prefs, permission and static state, so one test's leftovers cannot satisfy another test's
 * wait.
 */
package com.ellelio.wallpaper;

import static android.os.Environment.DIRECTORY_MOVIES;
import static android.os.Environment.DIRECTORY_PICTURES;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.billing.StringHolder;
import app.callbacks.VideoDownloadDoneRunnable;

import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.Glide;
import com.ellelio.wallpaper.Activitys.PrimeActivity;
import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;
import com.ellelio.wallpaper.Utils.SetGIFAsWallpaperService;
import com.ellelio.wallpaper.Utils.SetGIFAsWallpaperService.GifEngine;
import com.ellelio.wallpaper.Utils.VideoLiveWallpaper;
import com.ellelio.wallpaper.Utils.VideoLiveWallpaper.VideoEngine;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import k4.o0_2;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The video/GIF screen, opened with the extras WallpaperClickListener passes, and the two live wallpapers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoWallpaperTest {
    /**
     * SITE must be the base the app builds image links from, since tests compare it with the
     * player's source and with lastImageUrl.
     */
    static final String SITE = "https://panel.media-site.example/", GIF = "neon_lines.gif", MP4 = "saturn_rings.mp4";
    final Application app = RuntimeEnvironment.getApplication();
    PrefsStore prefs;

    @Before
    public void setUp() {
        TestSupport.resetBackend();
        Glide.tearDown();
        prefs = new PrefsStore(app);
        // These prefs describe a non-prime user with ads on and a reward unit, which the prime
        // test later expects as the rewarded ad's unit.
        prefs.putStringPref("PrimeUserApp", "no");
        prefs.putStringPref("ads_status", "on");
        prefs.putStringPref("reward", "reward-unit-1");
        // Granted by default; the permission test denies it again before opening the screen.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app's AsyncTasks (save, counters) run at once on the thread that starts them
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Cleared so that a name or folder left by an earlier test's save cannot make a wait here
        // end early.
        StringHolder.first = StringHolder.second = "";
    }

    @After
    public void tearDown() {
        // Reset so that a later test sees no ad fill unless it sets testFill itself.
        AppLovinSdk.testFill = false;
        Glide.tearDown();
    }

    ActivityController<VideoWallpaperActivity> open(String id, String file, String prime) {
        // TYPE follows the file extension: "neon_lines.gif" gives "gif" and "saturn_rings.mp4"
        // gives "video".
        Intent intent = new Intent(app, VideoWallpaperActivity.class).putExtra("IMAGE_ID", id).putExtra("IMAGE", file)
                .putExtra("NAME", "Name " + id).putExtra("VIEW", 75).putExtra("DOWNLOAD", 20).putExtra("SETS", 9)
                .putExtra("TYPE", file.endsWith(".gif") ? "gif" : "video").putExtra("PRIME", prime);
        return Robolectric.buildActivity(VideoWallpaperActivity.class, intent).setup();
    }

    /** A counter of wallpaper id as the backend holds it (get_latest lists ids 13..1 newest first). */
    static int count(String id, String field) {
        try {
            // For id 10 the offset is 3. Skipping the entries for 13, 12 and 11 leaves id 10 as
            // the first object read. A parse or network failure becomes an AssertionError so that
            // it fails the test directly.
            return new JSONArray(MediaUtils.fetchText(SITE + "api/api.php?action=get_latest&offset=" + (13 - Integer.parseInt(id)))).getJSONObject(0).getInt(field);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    File folder(String type) {
        // This is the app's own folder under a public directory, named after the app_name string.
        // Both the Movies copy and the Pictures save use it.
        return new File(Environment.getExternalStoragePublicDirectory(type), app.getString(R.string.app_name));
    }

    /** The MIME type of the row the media store holds under this name in table, or null. */
    String mediaRow(Uri table, String name) {
        try (Cursor c = app.getContentResolver().query(table, new String[] {"mime_type"}, "_display_name = ?", new String[] {name}, null)) {
            // Only the first matching row's mime_type is returned, and the try-with-resources
            // closes the cursor either way.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static void assertChooserFor(Class<?> service, Intent chooser) {
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.getAction());
        // The chooser must name the given wallpaper service as the live wallpaper component to
        // preview.
        assertEquals(service.getName(), ((ComponentName) chooser.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName());
    }

    @Test
    public void gifShowsInPhotoViewWithThePlayerHidden() {
        VideoWallpaperActivity a = open("6", GIF, "no").get();
        assertEquals(GONE, a.videoView.getVisibility());
        assertNull(a.player);
        // The overlay hides once the GIF has loaded into photoView.
        TestSupport.waitFor(() -> a.loadMoreLayout.getVisibility() == GONE);
        assertEquals(GONE, a.loadMoreLayout.getVisibility());
        assertNotNull(a.photoView.getDrawable());
    }

    @Test
    public void videoPlaysInThePlayerWhileTheScreenShows() {
        ActivityController<VideoWallpaperActivity> c = open("10", MP4, "no");
        VideoWallpaperActivity a = c.get();
        o0_2 player = a.player;
        assertSame(player, a.videoView.player);
        assertEquals(Uri.parse(SITE + "images/" + MP4), player.mediaItems.get(0).b);
        assertEquals(1, player.repeatMode);
        assertEquals(0f, player.volume, 0f);
        TestSupport.idle();
        assertTrue(player.isPlaying());
        assertEquals(GONE, a.loadMoreLayout.getVisibility());

        // Pausing stops playback and shows the overlay, and resuming reverses both, so playback
        // follows whether the screen is in front.
        c.pause();
        assertFalse(player.isPlaying());
        assertEquals(VISIBLE, a.loadMoreLayout.getVisibility());
        c.resume();
        assertTrue(player.isPlaying());
        assertEquals(GONE, a.loadMoreLayout.getVisibility());

        // Back releases the player and clears the field.
        a.onBackPressed();
        assertTrue(player.released);
        assertNull(a.player);

        // closed other than by back or up, as on rotation, the screen still releases its player
        ActivityController<VideoWallpaperActivity> other = open("10", MP4, "no");
        o0_2 second = other.get().player;
        // A full pause-stop-destroy without back must still release the second player.
        other.pause().stop().destroy();
        assertTrue(second.released);
    }

    @Test
    public void theFileIsSavedToMoviesOnOpenAndOnResume() throws Exception {
        StringHolder.first = "";
        ActivityController<VideoWallpaperActivity> c = open("10", MP4, "no");
        VideoWallpaperActivity a = c.get();
        File saved = new File(folder(DIRECTORY_MOVIES), MP4);
        // the save task writes the file first and fills StringHolder after it
        TestSupport.waitFor(() -> saved.exists() && MP4.equals(StringHolder.first));
        // StringHolder holds the saved file's name in first and its folder in second, which apply
        // uses later to find the copy.
        assertEquals(folder(DIRECTORY_MOVIES).getPath(), StringHolder.second);
        assertEquals(MP4, StringHolder.first);
        assertEquals("video/mp4", mediaRow(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MP4));
        assertEquals(SITE + "images/" + MP4, a.lastImageUrl);
        // The saved copy must match the downloaded file byte for byte.
        assertArrayEquals(Files.readAllBytes(a.downloadedFile.toPath()), Files.readAllBytes(saved.toPath()));

        // Deleting the copy and cycling pause and resume shows that the save runs again on resume,
        // not only on opening.
        assertTrue(saved.delete());
        c.pause().resume();
        TestSupport.waitFor(saved::exists);
        assertTrue(saved.exists());
    }

    @Test
    public void applyGifSavesItAndOpensTheChooserForTheGifWallpaper() {
        int sets = count("6", "set_count");
        VideoWallpaperActivity a = open("6", GIF, "no").get();
        // the copy to Movies made on opening is done before the user applies
        TestSupport.waitFor(() -> folder(DIRECTORY_MOVIES).getPath().equals(StringHolder.second));
        // Apply raises set_count by one, and this is checked right after the click.
        a.applyButton.performClick();
        assertEquals(sets + 1, count("6", "set_count"));
        // the save starts the chooser first and writes the prefs after it, on Glide's thread
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null && GIF.equals(prefs.getStringPref("gif_name")));
        assertChooserFor(SetGIFAsWallpaperService.class, shadowOf(a).getNextStartedActivity());
        // Apply also saves the GIF to Pictures, registers it as image/gif and records the folder
        // and name in prefs. The GIF engine falls back to those prefs when StringHolder is empty.
        assertTrue(new File(folder(DIRECTORY_PICTURES), GIF).exists());
        assertEquals("image/gif", mediaRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GIF));
        assertEquals(folder(DIRECTORY_PICTURES).getPath(), prefs.getStringPref("path"));
        assertEquals(GIF, prefs.getStringPref("gif_name"));
    }

    @Test
    public void applyVideoCopiesItForTheVideoWallpaperOrSaysNotSupported() throws Exception {
        int sets = count("10", "set_count");
        VideoWallpaperActivity a = open("10", MP4, "no").get();
        File saved = new File(folder(DIRECTORY_MOVIES), MP4);
        // apply copies the file StringHolder names, which the save task fills after writing it
        TestSupport.waitFor(() -> saved.exists() && MP4.equals(StringHolder.first));
        a.applyButton.performClick();
        // Apply copies the saved video into the app's files directory as file.mp4, the file the
        // video engine plays.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), Files.readAllBytes(new File(a.getFilesDir(), "file.mp4").toPath()));
        assertChooserFor(VideoLiveWallpaper.class, shadowOf(a).getNextStartedActivity());
        assertEquals(sets + 1, count("10", "set_count"));

        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, which the app reports with the not-supported toast.
        shadowOf(app).checkActivities(true);
        a.applyButton.performClick();
        assertEquals("Sorry not supported in this device", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyVideoBeforeItIsDownloadedSaysSoAndOpensNoChooser() {
        TestSupport.stopBackend(); // the video never arrives
        VideoWallpaperActivity a = open("10", MP4, "no").get();
        // Apply before any download only shows a toast: it starts nothing and writes no file.
        a.applyButton.performClick();
        assertEquals("Wallpaper not downloaded yet, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(new File(a.getFilesDir(), "file.mp4").exists());
    }

    @Test
    public void downloadSavesToPicturesAndFollowsUpAfterTwoSeconds() {
        download("6", GIF);
        assertEquals("image/gif", mediaRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, GIF));
        download("10", MP4);
    }

    /**
     * Shared by both file types. It first waits until the opening copy exists and the overlay is
     * gone, so the overlay seen after the click belongs to the download.
     */
    void download(String id, String file) {
        int downloads = count(id, "download_count");
        VideoWallpaperActivity a = open(id, file, "no").get();
        TestSupport.waitFor(() -> new File(folder(DIRECTORY_MOVIES), file).exists() && a.loadMoreLayout.getVisibility() == GONE);
        a.downloadButton.performClick();
        // The counter rises as soon as the click is handled.
        assertEquals(downloads + 1, count(id, "download_count"));
        assertEquals(VISIBLE, a.loadMoreLayout.getVisibility());
        File saved = new File(folder(DIRECTORY_PICTURES), file);
        // the save writes the file, adds its row, then posts the follow-up
        TestSupport.waitFor(() -> saved.exists() && queued(VideoDownloadDoneRunnable.class));
        assertEquals(VISIBLE, a.loadMoreLayout.getVisibility());
        // Two seconds of looper time run the queued follow-up, which hides the overlay and shows
        // the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GONE, a.loadMoreLayout.getVisibility());
        assertEquals("Download Wallpaper Successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Whether the main looper holds a message that runs an instance of task. */
    static boolean queued(Class<? extends Runnable> task) {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            // Walks the pending messages as a linked list through the hidden mMessages and next
            // fields. It holds the queue's monitor so that a post from another thread does not
            // change the list mid-walk.
            for (Message m = (Message) ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                if (task.isInstance(m.getCallback())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void primeVideoIsLockedUntilARewardUnlocksIt() {
        VideoWallpaperActivity a = open("10", MP4, "yes").get();
        // A prime wallpaper shows the prime button in place of apply.
        assertEquals(VISIBLE, a.applyPrimeButton.getVisibility());
        assertEquals(GONE, a.applyButton.getVisibility());
        a.applyPrimeButton.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Closing the prime dialog leads to PrimeActivity.
        dialog.findViewById(R.id.tvClose).performClick();
        assertEquals(PrimeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With testFill set, the rewarded ad fills. After the looper runs, the unlock swaps the
        // buttons back and shows the toast.
        AppLovinSdk.testFill = true;
        dialog.findViewById(R.id.tvReward).performClick();
        assertEquals("reward-unit-1", a.rewardedAd.adUnitId);
        TestSupport.idle();
        assertEquals(GONE, a.applyPrimeButton.getVisibility());
        assertEquals(VISIBLE, a.applyButton.getVisibility());
        assertEquals("Wallpaper Unlocked Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoragePermissionNothingIsSavedAndPermissionIsAsked() {
        int sets = count("6", "set_count");
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoWallpaperActivity a = open("6", GIF, "no").get();
        // Without the permission, apply asks for it and does nothing else: no download, no count
        // change and no Movies copy.
        a.applyButton.performClick();
        TestSupport.idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(a.downloadedFile);
        assertEquals(sets, count("6", "set_count"));
        assertFalse(new File(folder(DIRECTORY_MOVIES), GIF).exists());
    }

    /** android.graphics.Movie has no Robolectric support: this one reads just the GIF's size and counts frames drawn. */
    @Implements(Movie.class)
    public static class ShadowGifMovie {
        /**
         * The state lives on the shadow of each Movie instance. duration defaults to 1000, so the
         * GIF counts as animated until a test sets it to 0.
         */
        int width, height, draws, duration = 1000;
        float drawnX;

        @Implementation
        protected static Movie decodeStream(InputStream in) throws Exception {
            byte[] b = in.readAllBytes();
            // The Movie is built around a dummy native handle of 1, since no real decoder runs;
            // its shadow then carries the size.
            Movie movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
            ShadowGifMovie s = Shadow.extract(movie);
            // GIF logical screen width and height are little-endian 16-bit values at bytes 6 to 9.
            // For example, gif(40, 20) gives 40 | 0 << 8 = 40 and a height of 20.
            s.width = (b[6] & 255) | (b[7] & 255) << 8;
            s.height = (b[8] & 255) | (b[9] & 255) << 8;
            return movie;
        }

        @Implementation protected int width() { return width; }
        @Implementation protected int height() { return height; }
        @Implementation protected int duration() { return duration; }
        @Implementation protected boolean setTime(int t) { return true; }
        @Implementation protected void draw(Canvas canvas, float x, float y) { draws++; drawnX = x; }
    }

    static byte[] gif(int w, int h) {
        // A minimal GIF: the signature, the little-endian width and height, three zero bytes and
        // then the trailer byte. This is enough for decodeStream to read the size.
        return new byte[] {'G', 'I', 'F', '8', '9', 'a', (byte) w, (byte) (w >> 8), (byte) h, (byte) (h >> 8), 0, 0, 0, 0x3B};
    }

    static int width(GifEngine e) {
        return ((ShadowGifMovie) Shadow.extract(e.movie)).width;
    }

    /** The surface the system hands a wallpaper engine. */
    static class Holder implements SurfaceHolder {
        int posted;
        public void addCallback(Callback c) {}
        public void removeCallback(Callback c) {}
        public boolean isCreating() { return false; }
        public void setType(int t) {}
        public void setFixedSize(int w, int h) {}
        public void setSizeFromLayout() {}
        public void setFormat(int f) {}
        public void setKeepScreenOn(boolean on) {}
        public Canvas lockCanvas() { return new Canvas(Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888)); }
        public Canvas lockCanvas(Rect r) { return lockCanvas(); }
        public void unlockCanvasAndPost(Canvas c) { posted++; }
        public Rect getSurfaceFrame() { return new Rect(0, 0, 1080, 1920); }
        public Surface getSurface() { return null; }
    }

    GifEngine gifEngine(Holder holder) {
        // Engine creation and then surface creation, in the order the system uses, so the engine
        // has loaded the GIF before it is sized.
        GifEngine e = (GifEngine) Robolectric.setupService(SetGIFAsWallpaperService.class).onCreateEngine();
        e.onCreate(holder);
        e.onSurfaceCreated(holder);
        return e;
    }

    @Test
    @Config(shadows = ShadowGifMovie.class)
    public void gifWallpaperCoversTheSurfaceAndRedrawsWhileVisible() throws Exception {
        File dir = folder(DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, GIF).toPath(), gif(40, 20));
        // StringHolder names this GIF, so the engine uses this file rather than the prefs or the
        // bundled GIF.
        StringHolder.second = dir.getPath();
        StringHolder.first = GIF;
        Holder holder = new Holder();
        GifEngine e = gifEngine(holder);
        e.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
        // 1080/40 = 27 across, 1920/20 = 96 down: the larger one covers, the width overflows evenly
        assertEquals(96f, e.scale, 0f);
        // The offset is in GIF pixels: half the overflow divided by the scale. Here (1080 - 3840)
        // / 2 / 96 = -14.375, which keeps the image centred.
        assertEquals((1080 - 40 * 96) / 2f / 96, e.offsetX, 1e-4);
        assertEquals(0f, e.offsetY, 0f);

        e.onVisibilityChanged(true);
        ShadowGifMovie movie = Shadow.extract(e.movie);
        // One looper task per frame, capped at 50 tasks so that a stalled redraw loop cannot spin
        // the test forever.
        for (int i = 0; i < 50 && movie.draws < 3; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(3, movie.draws);
        assertEquals(3, holder.posted);
        // Each frame is drawn at offsetX and posted exactly once.
        assertEquals(e.offsetX, movie.drawnX, 0f);
        e.onVisibilityChanged(false);
        // Hiding removes the pending redraw, so no task remains and the draw count stays at 3.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(3, movie.draws);

        // a single-frame GIF has no duration: it stays on its one frame
        movie.duration = 0;
        e.onVisibilityChanged(true);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(4, movie.draws);
        e.onVisibilityChanged(false);
    }

    @Test
    @Config(shadows = ShadowGifMovie.class)
    public void gifWallpaperFallsBackToThePrefsThenTheBundledGif() throws Exception {
        // StringHolder is empty from setUp, so the engine falls back to the prefs' path and name,
        // which here is a GIF 30 wide.
        Files.write(new File(app.getFilesDir(), "other.gif").toPath(), gif(30, 60));
        prefs.putStringPref("path", app.getFilesDir().getPath());
        prefs.putStringPref("gif_name", "other.gif");
        assertEquals(30, width(gifEngine(new Holder())));

        // With the named file missing, the engine uses the bundled asset, whose header width is
        // read the same way the shadow reads it.
        prefs.putStringPref("gif_name", "missing.gif");
        byte[] bundled = app.getAssets().open("default_image.gif").readAllBytes();
        assertEquals((bundled[6] & 255) | (bundled[7] & 255) << 8, width(gifEngine(new Holder())));
    }

    @Test
    public void videoWallpaperLoopsTheCopiedVideoWhileVisible() throws Exception {
        File video = new File(app.getFilesDir(), "file.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        // Registering media info for this path lets the shadow player accept it as a data source
        // with a known length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoEngine e = (VideoEngine) Robolectric.setupService(VideoLiveWallpaper.class).onCreateEngine();
        Holder holder = new Holder();
        // Creating the surface makes the engine prepare a looping player on the copied file.
        e.onSurfaceCreated(holder);
        MediaPlayer player = e.mediaPlayer;
        assertTrue(player.isLooping());
        assertEquals(State.PREPARED, shadowOf(player).getState());
        e.onVisibilityChanged(true);
        assertEquals(State.STARTED, shadowOf(player).getState());
        e.onVisibilityChanged(false);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        // Destroying the surface releases the player and clears the field.
        e.onSurfaceDestroyed(holder);
        assertEquals(State.END, shadowOf(player).getState());
        assertNull(e.mediaPlayer);
    }
}
