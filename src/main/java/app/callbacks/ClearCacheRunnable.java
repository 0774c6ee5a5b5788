/*
 * Recomputes the settings screen's cache label from the internal and external cache directories
 * and shows a short "cache cleared" toast. It reads and writes the activity's views, so it has to
 * run on the main thread.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.widget.TextView;
import android.widget.Toast;

import com.ellelio.wallpaper.Activitys.SettingsActivity;
import com.ellelio.wallpaper.R;

public final class ClearCacheRunnable implements Runnable {

    public final SettingsActivity activity;

    public ClearCacheRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @SuppressLint("SetTextI18n")
    public final void run() {
        TextView textView = activity.cacheSizeText;
        String string = activity.getResources().getString(R.string.label_cache);
        // The label shows a single total: this internal size plus the external cache size, passed
        // together to formatSize.
        long cacheSize = activity.getDirSize(activity.getCacheDir());
        textView.setText(string + SettingsActivity.formatSize(activity.getDirSize(activity.getExternalCacheDir()) + cacheSize));
        SettingsActivity settingsActivity = activity;
        Toast.makeText(settingsActivity, settingsActivity.getString(R.string.msg_cache_cleared), Toast.LENGTH_SHORT).show();
    }
}
