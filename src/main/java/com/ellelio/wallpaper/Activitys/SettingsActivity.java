/*
 * A settings screen with two rows. Clearing the cache empties the internal and external cache dirs
 * on the click thread and then posts ClearCacheRunnable. Choosing columns opens a single-choice
 * dialog handled by WallpaperColumnsListener, which receives the activity. onResume recomputes the
 * cache size label and the columns label every time the screen comes back.
 */
package com.ellelio.wallpaper.Activitys;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ellelio.wallpaper.R;

import app.billing.PrefsStore;
import app.callbacks.ClearCacheRunnable;
import app.callbacks.WallpaperColumnsListener;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Shows the size of the cache dirs and clears them, and chooses the number of wallpaper columns
 * ("wallpaperColumns") that the grids read when they are built.
 */
public class SettingsActivity extends AppCompatActivity {

    public PrefsStore prefs;
    public TextView cacheSizeText;
    public TextView columnsText;
    public AlertDialog dialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setTitle("Settings");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        prefs = new PrefsStore(this);

        cacheSizeText = findViewById(R.id.txtCacheSize);
        columnsText = findViewById(R.id.txtColumns);

        findViewById(R.id.lytClearCache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both cache dirs are emptied; the label and the toast follow on the main thread.
                deleteDir(getCacheDir());
                // getExternalCacheDir can return null when shared storage is unavailable, and
                // deleteDir treats null as nothing to delete.
                deleteDir(getExternalCacheDir());
                new Handler().post(new ClearCacheRunnable(SettingsActivity.this));
            }
        });

        findViewById(R.id.lytColumns).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item 0 is two columns, item 1 three.
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Wallpaper Columns");
                // The checked item is 1 only for a stored 3; any other stored value, 0 included,
                // shows two columns as checked.
                builder.setSingleChoiceItems(new String[]{"Two Columns", "Three Columns"},
                        prefs.getIntPref("wallpaperColumns") == 3 ? 1 : 0, new WallpaperColumnsListener(SettingsActivity.this));
                dialog = builder.create();
                dialog.show();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The sizes of both dirs are summed before formatting, so 1024 bytes in each shows as 2
        // KB.
        cacheSizeText.setText(getString(R.string.label_cache) + formatSize(getDirSize(getCacheDir()) + getDirSize(getExternalCacheDir())));
        // Follows the same rule as the dialog: only 3 means three columns.
        if (prefs.getIntPref("wallpaperColumns") == 3) {
            applyThreeColumns();
        } else {
            applyTwoColumns();
        }
    }

    public final void applyTwoColumns() {
        columnsText.setText("Two Columns");
    }

    public final void applyThreeColumns() {
        columnsText.setText("Three Columns");
    }

    /** Total bytes of the files under dir; 0 for a missing dir. */
    public final long getDirSize(File dir) {
        // Recurses into subdirectories and adds up file lengths; a missing or unreadable dir lists
        // as null and adds nothing.
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /** For example 0 gives "0 B" and 1536 gives "1.5 KB". */
    public static String formatSize(long size) {
        // Zero and negative sizes stop here, before log10 is taken.
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // group is the power of 1024 that fits. 5,000,000 bytes gives 6.70 / 3.01 = 2.2, so group
        // 2, and 5,000,000 / 1,048,576 = 4.77 is shown as 4.8 MB; 1023 gives group 0 and is shown
        // as 1,023 B.
        int group = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** Deletes what is inside dir, keeping dir itself. */
    public static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are emptied first, because File.delete removes only empty
                // directories.
                if (file.isDirectory()) {
                    deleteDir(file);
                }
                // A failed delete is ignored and the loop goes on.
                file.delete();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
