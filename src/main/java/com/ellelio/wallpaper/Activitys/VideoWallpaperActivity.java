/*
 * Shows one wallpaper, chosen by the intent's IMAGE name, and lets the user download or apply it.
 * A name ending in .gif is shown in an image view; any other name gets a player in a player view,
 * over a rounded thumbnail. onCreate reads the intent, builds the views and the player, and wires
 * the apply and download buttons. After that, onResume, onPause, back, up and onDestroy drive or
 * release the single player field. loadImage downloads the file through Glide and hands it to
 * SaveImageTask through the downloadedFile and lastImageUrl fields. Apply and download each end by
 * sending a counter request through CounterTask when the network is connected.
 */
package com.ellelio.wallpaper.Activitys;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.ellelio.wallpaper.R;
import com.ellelio.wallpaper.Utils.VideoLiveWallpaper;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.callbacks.GifSaveCallback;
import app.callbacks.VideoPrimeDialogClickListener;
import app.callbacks.GifApplyCallback;
import app.callbacks.VideoDownloadCallback;

import app.billing.AdLoader;
import app.billing.DatabaseHelper;
import app.billing.MediaUtils;
import app.billing.PrefsStore;
import app.billing.StringHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import i6.p_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import k4.f1_2;
import k4.h2_2;
import k4.i1_2;
import k4.i2_2;
import k4.o0_2;
import k4.o_2;
import k4.r1_2;
import k4.t1_2;
import k4.u1_2;
import k4.w_2;
import k4.x_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class VideoWallpaperActivity extends AppCompatActivity {

    public PrefsStore pref;
    public MediaUtils appUtils;

    public StyledPlayerView videoView;

    /**
     * Loading overlay. Download taps and the player listener show it; a loaded GIF preview or the
     * player callback reporting true hides it.
     */
    public RelativeLayout loadMoreLayout;

    /**
     * Holds the GIF itself, or for videos the rounded thumbnail under the player view.
     */
    public ImageView photoView;
    public ImageButton downloadButton;
    public ImageButton applyButton;
    /**
     * Set by loadImage's success callback and read later by SaveImageTask on its background
     * thread. It is null until the first download finishes.
     */
    public File downloadedFile;
    public MaxRewardedAd rewardedAd;
    /**
     * Sent as the id parameter of both counter requests, set_count and download_count.
     */
    public String imageId;
    public ImageButton applyPrimeButton;
    public int counter;

    /**
     * Paired with downloadedFile: loadImage assigns both together before queuing the save task,
     * which takes the saved file's name from this URL.
     */
    public String lastImageUrl = "";

    /**
     * An inner, non-static task, so it can read the activity's fields. It reads them when
     * doInBackground runs, not when it is queued, so a newer loadImage result assigned in between
     * is the one saved.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Reads the whole file into memory and passes the bytes, with a name taken from
                // the URL, to the Movies save. An IOException is only printed and the user is not
                // told.
                MediaUtils.saveVideoToMovies(VideoWallpaperActivity.this, MediaUtils.readFileBytes(downloadedFile), MediaUtils.getFileName(lastImageUrl));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static final int initialFlag;
    /**
     * Stays null for GIF names, and is built in onCreate for every other name. It is reset to null
     * after each release, so every user of it checks for null first.
     */
    public o0_2 player = null;
    /**
     * The intent's PRIME extra. The end of onCreate compares it with "yes" to choose which apply
     * button shows.
     */
    public String primeFlag;

    public Toolbar toolbar;

    static{
        initialFlag = 0;
    }

    /**
     * imageName decides the flow: endsWith(".gif") picks the GIF paths, and endsWith(".mp4") gates
     * the player calls in the lifecycle methods. It must be non-null, since endsWith is called on
     * it directly.
     */
    public String imageName, wallpaperName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_wallpaper);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(67112194);

        // Of these extras only NAME, IMAGE, IMAGE_ID and PRIME are kept in fields for later use.
        Intent wallpaper = getIntent();
        wallpaperName = wallpaper.getStringExtra("NAME");
        imageName = wallpaper.getStringExtra("IMAGE");
        String imageType = wallpaper.getStringExtra("TYPE");
        int imgView = wallpaper.getIntExtra("VIEW", 0);
        int imgDownload = wallpaper.getIntExtra("DOWNLOAD", 0);
        int imgSets = wallpaper.getIntExtra("SETS", 0);
        imageId = wallpaper.getStringExtra("IMAGE_ID");
        primeFlag = wallpaper.getStringExtra("PRIME");
        String primeUser = wallpaper.getStringExtra("USER");
        String adminUrl = wallpaper.getStringExtra("ADMIN");

        toolbar = findViewById(R.id.toolbar2);
        // The title is set before the toolbar becomes the support action bar, which then takes the
        // activity's title.
        setTitle(wallpaperName);

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed. The up
        // arrow it enables arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        new DatabaseHelper(this);
        appUtils = new MediaUtils(this);
        pref = new PrefsStore(this);

        LinearLayout btnAction = findViewById(R.id.lyt_action);

        applyButton = findViewById(R.id.tvApply);
        applyPrimeButton = findViewById(R.id.tvApplyPrime);
        ImageButton btnFav = findViewById(R.id.btn_favorite);
        ImageButton btnShare = findViewById(R.id.btn_Share);
        downloadButton = findViewById(R.id.btnDownload);

        loadMoreLayout = findViewById(R.id.relativeLayoutLoadMore);

        RelativeLayout rootLayout = findViewById(R.id.rootLayout);
        photoView = findViewById(R.id.photoView);
        TextView tvWallpaperViews = findViewById(R.id.tvWallpaperViews);
        TextView tvWallpaperDownloads = findViewById(R.id.tvWallpaperDownloads);
        TextView tvWallpaperSets = findViewById(R.id.tvWallpaperSets);

        TextView tvWallpaperSize = findViewById(R.id.tvWallpaperSize);
        TextView tvWallpaperResolution = findViewById(R.id.tvWallpaperResolution);
        TextView tvWallpaperShare = findViewById(R.id.tvWallpaperShare);

        ImageView vwLike = findViewById(R.id.ivImageView);
        RelativeLayout shareLayout = findViewById(R.id.shareLayout);

        // Same base path as every full-size request in this class. The name is appended unencoded
        // here, while the download requests replace spaces.
        String url = "https://panel.media-site.example/images/" + imageName;

        // Starts the background download and save only if storage permission is already held;
        // otherwise it asks for permission and downloads nothing on this call. onResume calls it
        // again.
        loadImage("https://panel.media-site.example/images/" + imageName);

        // A banner shows only when both prefs match exactly: PrimeUserApp "no" and ads_status
        // "on". A PrimeUserApp value that is neither "no" nor "yes" gets no banner, yet the prime
        // check at the end of onCreate still treats that user as non-prime.
        if (pref.getStringPref("PrimeUserApp").equals("no")) {
            if (pref.getStringPref("ads_status").equals("on")) {
                AdLoader.showBanner(VideoWallpaperActivity.this);
            }
        }

        // In the GIF branch player stays null. The player view is hidden and never given a
        // player.
        if (imageName.endsWith(".gif")) {
            videoView = (StyledPlayerView) findViewById(R.id.videoView);
            videoView.setVisibility(View.GONE);

            // Both listener methods return false, so Glide still puts the result into photoView.
            // Only success hides the overlay; after a failure the overlay is left as it was.
            Glide.with(getApplicationContext())
                    .load(url)
                    .placeholder(R.drawable.placeholder).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            loadMoreLayout.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(photoView);
        } else {

            // The thumbnail stays in photoView beneath the player view, while the player loads the
            // full file at url.
            photoView.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> thumbnail = Glide.with(getApplicationContext())
                    .load("https://panel.media-site.example/images/thumbnails/tn_" + imageName);
            // The jp.wasabeef transformation takes a radius, then a margin: corners are rounded by
            // 70 pixels with a 10 pixel inset.
            RoundedCornersTransformation cornersTransform = new RoundedCornersTransformation(70, 10);

            thumbnail.apply(new RequestOptions().transform(cornersTransform))
                    .placeholder(R.drawable.placeholder)
                    .dontAnimate()
                    .into(photoView);

            videoView = (StyledPlayerView) findViewById(R.id.videoView);
            // Instantiate the player.
            p_2.a_2 dataSourceFactory = new p_2.a_2(this);
            m5.l_2 mediaSourceFactory = new m5.l_2(dataSourceFactory, new p4.f());
            x_2 playerBuilder = new x_2(this);
            j6.a_2.e(!playerBuilder.r);
            playerBuilder.d = new w_2(mediaSourceFactory);
            j6.a_2.e(!playerBuilder.r);
            playerBuilder.r = true;
            player = new o0_2(playerBuilder, null);

            // The view gets the player before any media item is set. The item is built from the
            // same url string the GIF path loads.
            videoView.setPlayer(player);
            Uri videoUri = Uri.parse(url);

            f1_2.b_2 mediaItemBuilder = new f1_2.b_2();
            mediaItemBuilder.b = videoUri;
            f1_2 mediaItem = mediaItemBuilder.a();

            // This run of player calls happens once, right after the player is attached, and is
            // the only setup it gets. Later, the lifecycle methods repeat only the h call, with
            // true or false.
            player.X(Collections.singletonList(mediaItem));
            player.a();
            player.h(true);
            player.E(1);
            player.w0(0f);
            // Of all these callback overrides, only p0 acts; every other one is empty.
            player.N(new u1_2.c_2() {
                @Override
                public void E(boolean b, int i) {

                }

                @Override
                public void F(boolean b) {

                }

                @Override
                public void I(int i) {

                }

                @Override
                public void p0(boolean b) {
                    // true hides the loading overlay and false shows it, so for the player's whole
                    // life the overlay follows this callback.
                    if (b) {
                        loadMoreLayout.setVisibility(View.GONE);
                    } else {
                        loadMoreLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void J(u1_2.a_2 commands) {

                }

                @Override
                public void a(k6.r videoSize) {

                }

                @Override
                public void O(float v) {

                }

                @Override
                public void K(boolean b) {

                }

                @Override
                public void c(int i) {

                }

                @Override
                public void q(w5.c_2 cueGroup) {

                }

                @Override
                public void u(r1_2 error) {

                }

                @Override
                public void i() {

                }

                @Override
                public void L(u1_2.b_2 events) {

                }

                @Override
                public void T(boolean b, int i) {

                }

                @Override
                public void e0(g6.p_2 parameters) {

                }

                @Override
                public void k0(i2_2 tracks) {

                }

                @Override
                public void b0(boolean b) {

                }

                @Override
                public void y(int i) {

                }

                @Override
                public void c0(int i, int i1) {

                }

                @Override
                public void B(c5.a_2 metadata) {

                }

                @Override
                public void h() {

                }

                @Override
                public void S(int i) {

                }

                @Override
                public void x(r1_2 error) {

                }

                @Override
                public void j(boolean b) {

                }

                @Override
                public void a0(o_2 mediaMetadata) {

                }

                @Override
                public void l(List cues) {

                }

                @Override
                public void n0(int i, boolean b) {

                }

                @Override
                public void l0(f1_2 mediaItem, int i) {

                }

                @Override
                public void P(u1_2.d_2 oldPosition, u1_2.d_2 newPosition, int i) {

                }

                @Override
                public void m0(i1_2 metadata) {

                }

                @Override
                public void i0(t1_2 playbackParameters) {

                }

                @Override
                public void o0(h2_2 timeline, int i) {

                }
            });
        }


        // The apply work runs only if storage permission is already granted. A failed check
        // requests it, and the tap does nothing more.
        applyButton.setOnClickListener(view -> {
            if (checkStoragePermission()) {
                if (imageName.endsWith(".gif")) {
                    String wallpaperUrl = "https://panel.media-site.example/images/" + imageName;
                    // The URL is encoded for spaces only, so "my wall.gif" is requested as
                    // "my%20wall.gif". The download is submitted and not awaited; GifApplyCallback
                    // receives the file.
                    Glide.with(getApplicationContext())
                            .download(wallpaperUrl.replace(" ", "%20"))
                            .listener(new GifApplyCallback(VideoWallpaperActivity.this, wallpaperUrl))
                            .submit();
                    if (pref.getStringPref("PrimeUserApp").equals("no")) {
                        if (pref.getStringPref("ads_status").equals("on")) {
                            // The interstitial belongs to the GIF apply only; the video apply
                            // shows none. It runs right after the download is queued, not after
                            // the GIF is applied.
                            AdLoader.showInterstitial(VideoWallpaperActivity.this);
                        }
                    }
                } else {

                    // The video path does not use this screen's url. It copies the file
                    // StringHolder names, and stores that folder and name in prefs as path and
                    // gif_name.
                    PrefsStore prefs = pref;
                    String second = StringHolder.second;
                    String first = StringHolder.first;
                    prefs.editor.putString("path", second);
                    prefs.editor.putString("gif_name", first);
                    prefs.editor.apply();

                    // Joins folder and name with a slash: second "/data/x" and first "v.mp4" give
                    // "/data/x/v.mp4".
                    String filePath = StringHolder.second + "/" + StringHolder.first;

                    Objects.requireNonNull(filePath);
                    File sourceFile = new File(filePath);
                    String filesPath = String.valueOf(getFilesDir());
                    // Every apply writes the same file.mp4 in the files directory, so applying
                    // another video replaces the last copy.
                    File targetFile = new File(filesPath + "/file.mp4");
                    // Copy the video into the app's files directory for the live wallpaper
                    FileChannel channel1 = null, channel = null;
                    // If the source file is missing (the video is not downloaded yet), the first
                    // stream throws before the output stream opens: the user is told, and neither
                    // the chooser nor the counter request follows.
                    FileInputStream in = null;
                    FileOutputStream out = null;
                    try {
                        in = new FileInputStream(sourceFile);
                        out = new FileOutputStream(targetFile);
                        channel1 = in.getChannel();
                        channel = out.getChannel();
                        // A single transferTo call, from offset 0, for the source's size at the
                        // time of the call.
                        channel1.transferTo(0, channel1.size(), channel);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(VideoWallpaperActivity.this, "Wallpaper not downloaded yet, please try again", Toast.LENGTH_SHORT).show();
                        return;
                    } finally {
                        // Runs after success and after the early return alike, closing each stream
                        // and channel that was opened. A failure while closing is only printed.
                        try {
                            if (in != null) {
                                in.close();
                            }
                            if (channel1 != null) {
                                channel1.close();
                            }
                            if (out != null) {
                                out.close();
                            }
                            if (channel != null) {
                                channel.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Asks the system for the live wallpaper screen with this app's
                    // VideoLiveWallpaper component preselected. A device with no handler for the
                    // action gets a toast instead, and the counter request still follows.
                    Intent liveWallpaperIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    liveWallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(VideoWallpaperActivity.this, VideoLiveWallpaper.class));
                    try {
                        startActivity(liveWallpaperIntent);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(VideoWallpaperActivity.this, "Sorry not supported in this device", Toast.LENGTH_SHORT).show();
                    }
                }

                // The counter request is sent for both branches, after the GIF request has only
                // been queued and once a video is copied. It is sent only when permission was
                // granted and the network is connected. Its response is never shown to the user.
                if (appUtils.isNetworkConnected()) {
                    String setUrl = "https://panel.media-site.example/api/api.php?action=set_count&id=" + imageId;
                    new CounterTask().execute(setUrl);
                }
            }
        });

        // Download mirrors apply: the same permission gate, the same space-encoded URL, and a
        // Glide download handed to a callback. GIF and video differ only in the callback class.
        downloadButton.setOnClickListener(view -> {

            if (checkStoragePermission()) {
                if (imageName.endsWith(".gif")) {

                    String wallpaperUrl = "https://panel.media-site.example/images/" + imageName;

                    // The overlay is made visible before the request. The follow-up posted after the
                    // save hides it again.
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .download(wallpaperUrl.replace(" ", "%20"))
                            .listener(new GifSaveCallback(VideoWallpaperActivity.this, wallpaperUrl))
                            .submit();
                } else {
                    String wallpaperUrl = "https://panel.media-site.example/images/" + imageName;

                    // This is the same overlay the player listener toggles, so either can change
                    // what the user sees.
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .download(wallpaperUrl.replace(" ", "%20"))
                            .listener(new VideoDownloadCallback(VideoWallpaperActivity.this, wallpaperUrl))
                            .submit();
                }

                // Sent as soon as the download is queued, whether or not the download later
                // succeeds. It uses download_count, where apply uses set_count.
                if (appUtils.isNetworkConnected()) {
                    String setUrl = "https://panel.media-site.example/api/api.php?action=download_count&id=" + imageId;
                    new VideoWallpaperActivity.CounterTask().execute(setUrl);
                }
            }
        });

        // A prime item shows the prime button only to users whose PrimeUserApp is not "yes". The
        // normal apply button keeps its listener but is hidden. In the other case the prime button
        // is hidden and never gets a listener.
        if (primeFlag.equals("yes") && !pref.getStringPref("PrimeUserApp").equals("yes")) {
            applyPrimeButton.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);

            applyPrimeButton.setOnClickListener(new VideoPrimeDialogClickListener(VideoWallpaperActivity.this));
        } else {
            applyPrimeButton.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Downloads and saves again on every resume, including the first resume right after
        // onCreate. A fresh start therefore queues two downloads and, if both succeed, two save
        // tasks.
        loadImage("https://panel.media-site.example/images/" + imageName);

        // Only .mp4 names get the player resumed here. A non-GIF name with another extension still
        // has a player, but this does not resume it.
        if (imageName.endsWith(".mp4")) {
            if (player != null) {
                player.h(true);
            }
        }
    }

    /**
     * submit() is given no target, so the file reaches only this listener. Returning true on
     * success marks the result as handled by it.
     */
    public void loadImage(String imageUrl) {
        if (checkStoragePermission()) {
            Glide.with(getApplicationContext())
                    .download(imageUrl)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // Save the downloaded file and the URL of the last loaded image
                            downloadedFile = resource;
                            lastImageUrl = imageUrl;

                            // Execute the save task asynchronously
                            new SaveImageTask().execute();
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .submit();
        }
    }

    public Boolean checkStoragePermission() {
        // Each false result also shows the permission request, so every gated tap or resume
        // without permission asks again, with request code 1.
        if (ContextCompat.checkSelfPermission(VideoWallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
    }

    /**
     * Releasing the player and clearing player before finish() matters: onPause still runs after
     * this, and it skips the player only because the field is now null.
     */
    @Override
    public void onBackPressed() {
        if (imageName.endsWith(".mp4")) {
            if (player != null) {
                player.p0();
                player = null;
            }
        }
        // finish is called first, and super.onBackPressed still runs after it.
        finish();
        super.onBackPressed();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Up mirrors back, releasing the player only for names ending in .mp4. For other non-GIF
        // names the player is left to onDestroy.
        if (menuItem.getItemId() == android.R.id.home) {
            if (imageName.endsWith(".mp4")) {
                if (player != null) {
                    player.p0();
                    player = null;
                }
            }
            finish();
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Only the player is touched here. No ".mp4" check runs for GIF names, since their player is
     * null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (imageName.endsWith(".mp4")) {
            if (player != null) {
                player.h(false);
            }
        }
    }

    /**
     * A screen closed other than by back or up (rotation, finish) still releases its player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs for every name, so it also covers players that back and up skip. After back or up
        // the field is already null, and this does nothing.
        if (player != null) {
            player.p0();
            player = null;
        }
    }


    /**
     * Static, so it holds no reference to the activity and can outlive it. Each run fetches url[0]
     * on a background thread; any further arguments are ignored.
     */
    public static class CounterTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... url) {
            return MediaUtils.fetchText(url[0]);
        }

        @Override
        protected void onPostExecute(String JsonResponse) {

            super.onPostExecute(JsonResponse);
            // A null or empty response is only logged. A reply that is not JSON, or that has no
            // result array, raises JSONException, which is printed. No outcome reaches the UI.
            if (JsonResponse == null || JsonResponse.length() == 0) {
                Log.d("TAG", "no data found!");
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(JsonResponse);
                    JSONArray jArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
