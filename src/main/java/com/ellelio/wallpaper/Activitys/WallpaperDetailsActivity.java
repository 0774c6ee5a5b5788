/*
 * Shows one wallpaper from a serialized list passed in the launching Intent, with its stats,
 * uploader and actions to favorite, crop, share, save and apply it. onCreate reads the list and
 * index, wires every button to act on wallpapers.get(position), starts Glide loads, sends
 * view-count and avatar requests, and gates the action row behind a premium check. Applying runs
 * from the apply button through SetWallpaperDialog. The static apply methods scale a bitmap to the
 * display and hand it to WallpaperManager. The LOAD_ADS preference links a successful set to an
 * interstitial on the next onResume, and leaving the screen clears it.
 */
package com.ellelio.wallpaper.Activitys;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.JsonObjectRequest;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ellelio.wallpaper.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;

import app.callbacks.AvatarLoadCallback;
import app.callbacks.NoOpCallback;
import app.callbacks.ProfileClickListener;
import app.callbacks.ProfileLayoutClickListener;
import app.callbacks.NoOpSheetCallback;
import app.callbacks.BottomSheetToggleListener;
import app.callbacks.ShareWallpaperTarget;
import app.callbacks.WallpaperSaveTarget;
import app.callbacks.DelayedSetTypeOneListener;
import app.callbacks.DelayedSetTypeTwoListener;
import app.callbacks.DelayedSetTypeThreeListener;
import app.callbacks.WallpaperScaleTarget;
import app.callbacks.HomeSetSnackbarRunnable;
import app.callbacks.LockSetSnackbarRunnable;
import app.callbacks.BothSetSnackbarRunnable;
import app.callbacks.WallpaperSizeTarget;
import app.callbacks.WallpaperImageLoadListener;
import app.callbacks.FullScreenToggleListener;
import app.callbacks.WallpaperPrimeDialogClickListener;
import app.callbacks.ProfileOpenClickListener;

import app.billing.AdLoader;
import app.billing.DatabaseHelper;
import app.billing.MediaUtils;
import app.billing.PrefsStore;

import app.model.Wallpaper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class WallpaperDetailsActivity extends AppCompatActivity {
    /**
     * Taken from the bottom_sheet view's CoordinatorLayout params in onCreate; onCreate throws
     * instead of leaving it null when that view has no BottomSheetBehavior.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public PrefsStore prefs;
    /**
     * Index used when the Intent carries no POSITION extra, so the first wallpaper in the list is
     * shown.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned to this only after the bottom sheet has been set up in onCreate.
     */
    public WallpaperDetailsActivity currentActivity;
    public Toolbar toolbar;
    public ImageButton applyButton;
    public TextView applyPrimeText;
    public ImageButton shareButton;
    public LinearLayout actionLayout;
    public LinearLayout detailLayout;
    public RelativeLayout loadMoreLayout;
    public RelativeLayout rootLayout;
    public MaxRewardedAd rewardedAd;
    public int counter;
    /**
     * Index into wallpapers of the wallpaper on screen; every click handler and downloadWallpaper
     * read it when they run, so it must stay within the list's bounds.
     */
    public int position = DEFAULT_INDEX;
    public TextView setsText;
    public TextView shareText;
    public TextView resolutionText;
    public TextView downloadsText;
    public ImageView mainImage;
    public TextView viewsText;
    public ImageButton infoButton;
    public ImageButton cropButton;
    public ImageButton downloadButton;
    public ImageButton favoriteButton;
    public TextView sizeText;
    public ImageView thumbnailImage;
    public MediaUtils helper;
    public  TextView userName;
    public  ImageView userProfileImage;
    /**
     * List read from the Intent's array extra; a null list, or one too short for position, makes
     * the first get in onCreate throw.
     */
    public  ArrayList<Wallpaper> wallpapers;
    public  TextView followButton;
    public File cacheFile;
    /**
     * Its tbl_favorite table holds one row per favorited image_id; the favorite button adds or
     * deletes rows and updateFavoriteIcon reads them back.
     */
    public DatabaseHelper favoriteDb;
    public  LinearLayout clickLayout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_wallpaper_details);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setTitle("");
        // The toolbar becomes the support action bar here, so getSupportActionBar() on the next
        // lines is non-null and its up arrow reaches onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getWindow().setStatusBarColor(Color.parseColor("#61000000"));
        getWindow().getDecorView().setSystemUiVisibility(3330);
        // FLAG_SECURE blocks screenshots and screen recording of this window and
        // blanks it in recents.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // These helpers are created before the favorite icon update and listeners that use them.
        favoriteDb = new DatabaseHelper(this);
        helper = new MediaUtils(this);
        prefs = new PrefsStore(this);
        actionLayout = (LinearLayout) findViewById(R.id.lyt_action);
        applyButton = (ImageButton) findViewById(R.id.tvApply);
        favoriteButton = (ImageButton) findViewById(R.id.btn_favorite);
        cropButton = (ImageButton) findViewById(R.id.btn_crop);
        shareButton = (ImageButton) findViewById(R.id.btn_Share);
        infoButton = (ImageButton) findViewById(R.id.btn_info);
        downloadButton = (ImageButton) findViewById(R.id.btnDownload);
        loadMoreLayout = (RelativeLayout) findViewById(R.id.relativeLayoutLoadMore);
        rootLayout =  (RelativeLayout) findViewById(R.id.rootLayout);

        clickLayout = (LinearLayout) findViewById(R.id.llClick);
        userName = (TextView) findViewById(R.id.userName);
        userProfileImage = (ImageView) findViewById(R.id.userProfile);
        followButton = (TextView) findViewById(R.id.followBtn);
        actionLayout = (LinearLayout) findViewById(R.id.lyt_action);
        detailLayout = (LinearLayout) findViewById(R.id.detail_Layout);
        applyPrimeText =  (TextView) findViewById(R.id.tvApplyPrime);
        viewsText = (TextView) findViewById(R.id.tvWallpaperViews);
        downloadsText = (TextView) findViewById(R.id.tvWallpaperDownloads);
        setsText = (TextView) findViewById(R.id.tvWallpaperSets);
        sizeText = (TextView) findViewById(R.id.tvWallpaperSize);
        resolutionText = (TextView) findViewById(R.id.tvWallpaperResolution);
        shareText = (TextView) findViewById(R.id.tvWallpaperShare);
        mainImage = (ImageView) findViewById(R.id.ivImageView);
        thumbnailImage = (ImageView) findViewById(R.id.ivImageViewThum);
        RelativeLayout shareLayout = (RelativeLayout) findViewById(R.id.shareLayout);
        RelativeLayout downloadLayout = (RelativeLayout) findViewById(R.id.downloadLayout);


        final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this);
        Intent intent = getIntent();
        // POSITION falls back to DEFAULT_INDEX when missing; the array extra is cast to a list of
        // Wallpaper without a check.
        position = intent.getIntExtra("POSITION", DEFAULT_INDEX);
        wallpapers = (ArrayList<Wallpaper>) intent.getSerializableExtra("array");

        // Each tap flips the stats panel between visible and gone.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailLayout.getVisibility() == View.VISIBLE){
                    detailLayout.setVisibility(View.GONE);
                }else {
                    detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Without storage permission, checkStoragePermission asks for it and returns
                // false, so this tap neither opens the dialog nor reports a set.
                if(checkStoragePermission()){
                    // Only type image opens the set dialog, but the set_count report below runs
                    // for any type when the network is up.
                    if (wallpapers.get(position).type.equals("image")) {
                        SetWallpaperDialog();
                    }
                    if (helper.isNetworkConnected()) {
                        // Reports one set to the server's set_count action for this id; the reply
                        // only passes through ResultFetchTask.
                        new ResultFetchTask().execute(new String[]{"https://admin.media-portal.example/api/api.php?action=set_count&id=" + wallpapers.get(position).id});
                    }
                }
            }
        });

        // Draws the heart from the database before any click, so a wallpaper favorited earlier
        // opens already filled.
        updateFavoriteIcon(this.wallpapers.get(this.position));
        this.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles by the current database state: an existing row for this id is deleted,
                // otherwise a row is inserted; either way the icon is redrawn from the database
                // afterwards.
                if (favoriteDb.isFavorite(wallpapers.get(position).id)) {
                    favoriteDb.db.delete("tbl_favorite", "image_id = ?", new String[]{wallpapers.get(position).id + ""});
                    Toast.makeText(WallpaperDetailsActivity.this, getResources().getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                } else {
                    Wallpaper wallpaper = wallpapers.get(position);
                    // Each column gets the Wallpaper field the code maps to it; the three counters
                    // are stored as Integer values.
                    ContentValues values = new ContentValues();
                    values.put("image_id", wallpaper.id);
                    values.put("image_name", wallpaper.name);
                    values.put("image_upload", wallpaper.image);
                    values.put("image_url", wallpaper.imageUrl);
                    values.put("type", wallpaper.type);
                    values.put("resolution", wallpaper.resolution);
                    values.put("size", wallpaper.userName);
                    values.put("mime", wallpaper.userId);
                    values.put("views", Integer.valueOf(wallpaper.views));
                    values.put("downloads", Integer.valueOf(wallpaper.downloads));
                    values.put("sets", Integer.valueOf(wallpaper.sets));
                    values.put("tags", wallpaper.tags);
                    values.put("category_id", wallpaper.categoryId);
                    values.put("category_name", wallpaper.categoryName);
                    values.put("last_update", wallpaper.premium);
                    favoriteDb.db.insert("tbl_favorite", null, values);
                    Toast.makeText(WallpaperDetailsActivity.this, getResources().getString(R.string.favorite_added), Toast.LENGTH_SHORT).show();
                }
                updateFavoriteIcon(wallpapers.get(position));
            }
        });

        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the full-size image address, built from the images path plus imageUrl,
                // under WALLPAPER_IMAGE_URL.
                Intent intent = new Intent(getApplicationContext(), CropWallpaperActivity.class);
                intent.putExtra("WALLPAPER_IMAGE_URL", "https://admin.media-portal.example/images/" + wallpapers.get(position).imageUrl);
                startActivity(intent);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an "image" is shared, so only it shows the overlay that the share target
                // hides.
                if (wallpapers.get(position).type.equals("image")) {
                    // The overlay is shown before the asynchronous load starts;
                    // ShareWallpaperTarget receives the activity, through which it can reach the
                    // overlay and views.
                    loadMoreLayout.setVisibility(View.VISIBLE);
                    RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap().load("https://admin.media-portal.example/images/" + wallpapers.get(position).imageUrl);
                    requestBuilder.into(new ShareWallpaperTarget(WallpaperDetailsActivity.this));
                }

            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Same gate as apply: without permission nothing is saved or counted on this tap.
                if(checkStoragePermission()){
                    if (wallpapers.get(position).type.equals("image")) {
                        // The full-size bitmap goes to WallpaperSaveTarget; as with sharing, only
                        // type image is loaded.
                        loadMoreLayout.setVisibility(View.VISIBLE);
                        RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap().load("https://admin.media-portal.example/images/" + wallpapers.get(position).imageUrl);
                        requestBuilder.into(new WallpaperSaveTarget(WallpaperDetailsActivity.this));
                    }

                    // download_count is reported whenever permission and network are present,
                    // whatever the type.
                    if (helper.isNetworkConnected()) {
                        new ResultFetchTask().execute(new String[]{"https://admin.media-portal.example/api/api.php?action=download_count&id=" + wallpapers.get(position).id});
                    }
                }
            }
        });

        // The thumbnail address adds the thumbnails path and a tn_ prefix to imageUrl; its bitmap
        // goes to WallpaperSizeTarget, which gets the activity.
        RequestBuilder<Bitmap> sizeRequest = Glide.with(getApplicationContext()).asBitmap().load("https://admin.media-portal.example/images/thumbnails/tn_" + wallpapers.get(position).imageUrl);
        sizeRequest.into(new WallpaperSizeTarget(this));

        // After centerCrop, RoundedCornersTransformation(10, 10) rounds the thumbnail with radius
        // 10 and margin 10.
        Glide.with(getApplicationContext()).load("https://admin.media-portal.example/images/thumbnails/tn_" + wallpapers.get(position).imageUrl).centerCrop().apply(new RequestOptions().transform(new RoundedCornersTransformation(10, 10))).into(this.thumbnailImage);
        // Full image fills mainImage with centerCrop and no fade; WallpaperImageLoadListener
        // receives the load outcome.
        Glide.with(getApplicationContext()).load("https://admin.media-portal.example/images/" + wallpapers.get(position).imageUrl).centerCrop().listener(new WallpaperImageLoadListener(WallpaperDetailsActivity.this)).dontAnimate().into(this.mainImage);
        mainImage.setOnClickListener(new FullScreenToggleListener(WallpaperDetailsActivity.this));
        // The actions are hidden and the prime prompt shown only when premium is exactly yes and
        // PrimeUserApp is not yes: premium yes with PrimeUserApp no shows the prompt, PrimeUserApp
        // yes shows the actions. premium must be non-null because equals is called on it.
        if (wallpapers.get(this.position).premium.equals("yes") && !prefs.getStringPref("PrimeUserApp").equals("yes")) {
            this.applyPrimeText.setVisibility(View.VISIBLE);
            this.actionLayout.setVisibility(View.GONE);
            this.applyPrimeText.setOnClickListener(new WallpaperPrimeDialogClickListener(this));
        } else {
            this.applyPrimeText.setVisibility(View.GONE);
            this.actionLayout.setVisibility(View.VISIBLE);
        }
        // Counts one view per creation of this screen, and only when MediaUtils reports a
        // connection; an offline view is not counted later.
        if (helper.isNetworkConnected()) {
            new ResultFetchTask().execute(new String[]{"https://admin.media-portal.example/api/api.php?action=view_count&id=" + wallpapers.get(this.position).id});
        }
        userName.setText(wallpapers.get(this.position).userName);
        userProfileImage.setOnClickListener(new ProfileOpenClickListener(this));
        // Uri.encode escapes the userId so characters such as & or spaces stay inside the id
        // parameter; AvatarLoadCallback handles the JSON reply and NoOpCallback the error.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest("https://admin.media-portal.example/api/api.php?action=all_users&id=" + Uri.encode(wallpapers.get(this.position).userId), new AvatarLoadCallback(this), new NoOpCallback());
        // The request goes on the app-wide Volley queue held by MyApplication.instance.
        MyApplication.instance.addToRequestQueue(jsonObjectRequest);
        TextView followView;
        String followLabel;
        // Follow state is a preference keyed by the uploader's userId; only the exact value YES
        // shows Following, and any other value shows Follow.
        if(prefs.getStringPref(wallpapers.get(this.position).userId).equals("YES")){
            followView = followButton;
            followLabel = "Following";
        }else {
            followView = followButton;
            followLabel = "Follow";
        }

        followView.setText(followLabel);
        // Both profile listeners are built with the activity.
        followButton.setOnClickListener(new ProfileClickListener(this));
        clickLayout.setOnClickListener(new ProfileLayoutClickListener(this));
        TextView viewsView;
        int viewCount;
        // View counts above 100 are shown at a quarter of their value
        if (wallpapers.get(this.position).views > 100) {
            viewsView = this.viewsText;
            // Integer division: 400 shows 100 and 101 shows 25; exactly 100 fails the strict test
            // and shows 100 unchanged.
            viewCount = wallpapers.get(this.position).views / 4;
        } else {
            viewsView = this.viewsText;
            viewCount = wallpapers.get(this.position).views;
        }
        // All three counters pass through MediaUtils.formatFileSize before display.
        viewsView.setText(MediaUtils.formatFileSize(viewCount));
        this.downloadsText.setText(MediaUtils.formatFileSize(wallpapers.get(this.position).downloads));
        this.setsText.setText(MediaUtils.formatFileSize(wallpapers.get(this.position).sets));
        this.shareText.setText(wallpapers.get(this.position).resolution);
        // bottom_sheet must sit in a CoordinatorLayout and carry a BottomSheetBehavior, or
        // onCreate throws IllegalArgumentException and the screen fails to open.
        ViewGroup.LayoutParams layoutParams = ((RelativeLayout) findViewById(R.id.bottom_sheet)).getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior instanceof BottomSheetBehavior) {
                this.bottomSheetBehavior = (BottomSheetBehavior) behavior;
                // Starts collapsed; the expand row's BottomSheetToggleListener gets the activity
                // and can reach bottomSheetBehavior through it.
                this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                NoOpSheetCallback sheetCallback = new NoOpSheetCallback();
                // Replaces all existing bottom sheet callbacks with this one
                this.bottomSheetBehavior.setBottomSheetCallback(sheetCallback);
                ((RelativeLayout) findViewById(R.id.lyt_expand)).setOnClickListener(new BottomSheetToggleListener(WallpaperDetailsActivity.this));
                currentActivity = this;
                // Banner appears only when PrimeUserApp is exactly no and ads_status exactly on;
                // any other value of either skips it.
                if (prefs.getStringPref("PrimeUserApp").equals("no") && prefs.getStringPref("ads_status").equals("on")) {
                    AdLoader.showBanner(this);
                }
            } else {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            }
        } else {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
    }

    // Flag 1 sets the home screen wallpaper
    public static void applyHomeWallpaper( WallpaperDetailsActivity wallpaperDetailsActivity, Bitmap bitmap) {
        // Scales to the exact display width and height, ignoring aspect ratio: a 1200x1600 bitmap
        // on a 1080x2400 display becomes 1080x2400, stretched vertically.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wallpaperDetailsActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        WallpaperManager instance = WallpaperManager.getInstance(wallpaperDetailsActivity);
        // Offset steps of 1.0 on both axes allow a single position, and the suggested size matches
        // the scaled bitmap.
        instance.setWallpaperOffsetSteps(1.0f, 1.0f);
        instance.suggestDesiredDimensions(width, height);
        try {
            // A null crop hint uses the whole bitmap, true allows backup, and FLAG_SYSTEM limits
            // the change to the home screen; an IOException jumps to the catch.
            instance.setBitmap(createScaledBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            // From API 31 on (SDK_INT > 30), the ad flag, confirmation and loader hiding happen at
            // once. Older releases post HomeSetSnackbarRunnable after 3000 ms instead and do
            // not set LOAD_ADS here.
            if (Build.VERSION.SDK_INT > 30) {
                wallpaperDetailsActivity.prefs.putIntPref("LOAD_ADS", 1);
                Snackbar snackbar = Snackbar.make(wallpaperDetailsActivity.rootLayout, "Wallpaper was set successfully", Snackbar.LENGTH_SHORT);
                snackbar.show();
                wallpaperDetailsActivity.loadMoreLayout.setVisibility(View.GONE);
                return;
            }
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one; the runnable gets the activity 3000 ms later.
            new Handler().postDelayed(new HomeSetSnackbarRunnable(wallpaperDetailsActivity), 3000);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the message shows and the overlay hides at once, on every API level.
            Snackbar.make(wallpaperDetailsActivity.rootLayout, "Wallpaper could not be set", Snackbar.LENGTH_SHORT).show();
            wallpaperDetailsActivity.loadMoreLayout.setVisibility(View.GONE);
        }
    }

    // Flag 2 sets the lock screen wallpaper
    public static void applyLockWallpaper(WallpaperDetailsActivity wallpaperDetailsActivity, Bitmap bitmap) {
        // Same steps as applyHomeWallpaper but with FLAG_LOCK, so only the lock screen changes,
        // and the delayed path posts LockSetSnackbarRunnable.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wallpaperDetailsActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        WallpaperManager instance = WallpaperManager.getInstance(wallpaperDetailsActivity);
        instance.setWallpaperOffsetSteps(1.0f, 1.0f);
        instance.suggestDesiredDimensions(width, height);
        try {
            instance.setBitmap(createScaledBitmap, null, true, WallpaperManager.FLAG_LOCK);
            if (Build.VERSION.SDK_INT > 30) {
                wallpaperDetailsActivity.prefs.putIntPref("LOAD_ADS", 1);
                Snackbar snackbar = Snackbar.make(wallpaperDetailsActivity.rootLayout, "Wallpaper was set successfully", Snackbar.LENGTH_SHORT);
                snackbar.show();
                wallpaperDetailsActivity.loadMoreLayout.setVisibility(View.GONE);
                return;
            }
            new Handler().postDelayed(new LockSetSnackbarRunnable(wallpaperDetailsActivity), 3000);
        } catch (IOException e) {
            e.printStackTrace();
            Snackbar.make(wallpaperDetailsActivity.rootLayout, "Wallpaper could not be set", Snackbar.LENGTH_SHORT).show();
            wallpaperDetailsActivity.loadMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the same scaled bitmap as home, then as lock wallpaper; if the home call succeeds and
     * the lock call throws, the home screen keeps the new image while the failure message shows.
     */
    public static void applyBothWallpapers(WallpaperDetailsActivity wallpaperDetailsActivity, Bitmap bitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wallpaperDetailsActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        WallpaperManager instance = WallpaperManager.getInstance(wallpaperDetailsActivity);
        instance.setWallpaperOffsetSteps(1.0f, 1.0f);
        instance.suggestDesiredDimensions(width, height);
        try {
            instance.setBitmap(createScaledBitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            instance.setBitmap(createScaledBitmap, null, true, WallpaperManager.FLAG_LOCK);
            if (Build.VERSION.SDK_INT > 30) {
                wallpaperDetailsActivity.prefs.putIntPref("LOAD_ADS", 1);
                Snackbar snackbar = Snackbar.make(wallpaperDetailsActivity.rootLayout, "Wallpaper was set successfully", Snackbar.LENGTH_SHORT);
                snackbar.show();
                wallpaperDetailsActivity.loadMoreLayout.setVisibility(View.GONE);
                return;
            }
            // Below API 31 the confirmation comes from BothSetSnackbarRunnable 3000 ms later.
            new Handler().postDelayed(new BothSetSnackbarRunnable(wallpaperDetailsActivity), 3000);
        } catch (IOException e) {
            e.printStackTrace();
            Snackbar.make(wallpaperDetailsActivity.rootLayout, "Wallpaper could not be set", Snackbar.LENGTH_SHORT).show();
            wallpaperDetailsActivity.loadMoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the full-size image for the activity's current position and hands the bitmap, with
     * type passed along unchanged, to WallpaperScaleTarget.
     */
    public static void downloadWallpaper(WallpaperDetailsActivity wallpaperDetailsActivity, int type) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(wallpaperDetailsActivity.getApplicationContext()).asBitmap().load("https://admin.media-portal.example/images/" + wallpaperDetailsActivity.wallpapers.get(wallpaperDetailsActivity.position).imageUrl);
        requestBuilder.into(new WallpaperScaleTarget(wallpaperDetailsActivity, type));
    }

    /**
     * Called in onCreate and after every favorite toggle, so the icon follows the database row
     * rather than counting clicks.
     */
    public final void updateFavoriteIcon(Wallpaper wallpaper) {
        ImageButton imageButton;
        int color;
        // Opaque red and opaque white, tinting the
        // filled and outline hearts.
        if (this.favoriteDb.isFavorite(wallpaper.id)) {
            this.favoriteButton.setImageResource(R.drawable.ic_baseline_favorite);
            imageButton = this.favoriteButton;
            color = Color.RED;
        } else {
            this.favoriteButton.setImageResource(R.drawable.ic_baseline_favorite_border);
            imageButton = this.favoriteButton;
            color = Color.WHITE;
        }
        imageButton.setColorFilter(color);
    }


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted; otherwise it starts the
     * system request with request code 1 and returns false at once, without waiting for the
     * answer. Callers unbox the Boolean in their if tests.
     */
    public final Boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(WallpaperDetailsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==  PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(WallpaperDetailsActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Clearing LOAD_ADS on exit keeps a pending flag from showing an interstitial on a later
        // resume of this screen.
        prefs.putIntPref("LOAD_ADS", 0);
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar's up arrow, which is handled the same way as
        // back.
        if (menuItem.getItemId() == android.R.id.home) {
            // Same reset as back; super still runs after finish and supplies the return value.
            prefs.putIntPref("LOAD_ADS", 0);
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        // LOAD_ADS is 1 after a successful set on API 31 and up; it is reset before the
        // interstitial, so each set shows at most one even if onResume runs again.
        if (prefs.getIntPref("LOAD_ADS") == 1) {
            prefs.putIntPref("LOAD_ADS", 0);
            AdLoader.showInterstitial(this);
        }
        super.onResume();
    }

    /**
     * Static nested task, so it holds no reference to the activity; the reply is checked and
     * parsed but never touches views.
     */
    public static final class ResultFetchTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... urls) {
            // Only urls[0] is fetched; any further arguments are ignored, and the result reaches
            // onPostExecute on the main thread.
            return MediaUtils.fetchText(urls[0]);
        }

        @Override
        public void onPostExecute(String result) {
            String response = result;
            super.onPostExecute(response);
            // A null or empty reply is logged and handling stops.
            if (response == null || response.length() == 0) {
                Log.d("TAG", "no data found!");
                return;
            }
            try {
                // Expects a JSON object with a result array; malformed JSON or a missing result
                // key throws JSONException, which is printed and swallowed.
                JSONArray jsonArray = new JSONObject(response).getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonArray.getJSONObject(i);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * requestWindowFeature(FEATURE_NO_TITLE) must run before setContentView, or the platform
     * throws.
     */
    private void SetWallpaperDialog() {
        // A new dialog is built on every apply tap.
        final Dialog dialog = new Dialog(this, R.style.DialogCustomTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_option);
        LinearLayout homeOption = (LinearLayout) dialog.findViewById(R.id.llHome);
        LinearLayout lockOption = (LinearLayout) dialog.findViewById(R.id.llLock);
        LinearLayout bothOption = (LinearLayout) dialog.findViewById(R.id.llBoth);
        // The home, lock and both options each get a listener built with the activity and this
        // dialog.
        homeOption.setOnClickListener(new DelayedSetTypeOneListener(this, dialog));
        lockOption.setOnClickListener(new DelayedSetTypeTwoListener(this, dialog));
        bothOption.setOnClickListener(new DelayedSetTypeThreeListener(this, dialog));
        dialog.show();
    }
}
