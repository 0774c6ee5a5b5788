/*
 * Shows the wallpapers saved in the local tbl_favorite table as a grid, with a placeholder layout
 * when there are none. onCreate sets up the toolbar, database helper, grid and a FavoriteAdapter,
 * then calls loadFavorites. loadFavorites reads every row into Wallpaper objects and swaps them
 * into the adapter. onResume reloads the rows and rebuilds the grid each time the screen comes
 * back, so both the list and the column count match current data.
 */
package com.ellelio.wallpaper.Activitys;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellelio.wallpaper.R;

import app.billing.AdLoader;
import app.billing.DatabaseHelper;
import app.billing.PrefsStore;
import app.ui.adapter.FavoriteAdapter;

import app.model.Wallpaper;

import java.util.ArrayList;

public class FavoriteActivity extends AppCompatActivity {

    public DatabaseHelper dbHelper;
    public ArrayList<Wallpaper> favorites;
    public FavoriteAdapter adapter;
    public LinearLayout emptyLayout;
    public PrefsStore preferences;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        preferences = new PrefsStore(FavoriteActivity.this);
        // Ads appear only when PrimeUserApp is exactly "no" and ads_status is exactly "on"; any
        // other value of either preference skips both ads.
        if (preferences.getStringPref("PrimeUserApp").equals("no") && preferences.getStringPref("ads_status").equals("on")) {
            AdLoader.showInterstitial(this);
            AdLoader.showBanner(this);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle(R.string.menu_favorite);
        setSupportActionBar(toolbar);
        // These calls rely on setSupportActionBar, on the line above, having made the toolbar the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        dbHelper = new DatabaseHelper(this);
        favorites = new ArrayList<>();
        emptyLayout = findViewById(R.id.noFavoriteLayout);
        recyclerView = findViewById(R.id.recyclerView);
        // The span count comes from the wallpaperColumns preference; GridLayoutManager rejects a
        // span count below 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, preferences.getIntPref("wallpaperColumns")));
        recyclerView.setHasFixedSize(true);
        // The adapter starts empty; loadFavorites fills it with the stored rows.
        adapter = new FavoriteAdapter(this, favorites);
        recyclerView.setAdapter(adapter);
        loadFavorites();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handles the Up arrow enabled in onCreate by closing this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadFavorites();

        // A new layout manager is built so a changed wallpaperColumns value takes effect, and the
        // adapter is attached to it again.
        recyclerView.setLayoutManager(new GridLayoutManager(this, preferences.getIntPref("wallpaperColumns")));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Night mode only logs. Otherwise the light status bar flag is set so the status bar icons
        // are dark.
        if (preferences.isNightMode()) {
            Log.d("Dark", "MODE");
        } else {
            FavoriteActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public final void loadFavorites() {
        // Rows come back with the highest id first.
        Cursor cursor = dbHelper.db.rawQuery("SELECT * FROM tbl_favorite ORDER BY id DESC", null);
        ArrayList<Wallpaper> list = new ArrayList<>();
        // On an empty result moveToFirst returns false, so the loop is skipped and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                Wallpaper wallpaper = new Wallpaper();
                wallpaper.id = cursor.getString(cursor.getColumnIndex("image_id"));

                wallpaper.name = cursor.getString(cursor.getColumnIndex("image_name"));
                wallpaper.image = cursor.getString(cursor.getColumnIndex("image_upload"));
                wallpaper.imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));

                wallpaper.type = cursor.getString(cursor.getColumnIndex("type"));
                wallpaper.premium = cursor.getString(cursor.getColumnIndex("last_update"));
                wallpaper.userId = cursor.getString(cursor.getColumnIndex("mime"));
                wallpaper.userName = cursor.getString(cursor.getColumnIndex("size"));

                wallpaper.views = cursor.getInt(cursor.getColumnIndex("views"));
                wallpaper.downloads = cursor.getInt(cursor.getColumnIndex("downloads"));
                wallpaper.sets = cursor.getInt(cursor.getColumnIndex("sets"));
                wallpaper.tags = cursor.getString(cursor.getColumnIndex("tags"));

                wallpaper.categoryId = cursor.getString(cursor.getColumnIndex("category_id"));
                wallpaper.categoryName = cursor.getString(cursor.getColumnIndex("category_name"));
                list.add(wallpaper);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // The adapter's list is replaced outright, and notifyDataSetChanged redraws every cell.
        adapter.items = list;
        adapter.notifyDataSetChanged();
        // With 0 rows the placeholder is shown; with, say, 3 rows it is hidden.
        emptyLayout.setVisibility((list.size() == 0) ? View.VISIBLE : View.GONE);
    }
}
