/*
 * Starts SearchActivity with the tapped item's name as the "wallpaper" extra, using the activity
 * held by the adapter's listener; clicks are ignored while the listener is null, and a set
 * listener must be a TrendingActivity.MiniItemClickHandler.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ellelio.wallpaper.Activitys.SearchActivity;
import com.ellelio.wallpaper.Activitys.TrendingActivity;

import app.model.WallpaperItem;

public final class SearchClickListener implements View.OnClickListener {
    public final MiniAdapter adapter;
    public final int position;

    public SearchClickListener(MiniAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // position is the index from bind time, applied to the adapter's current items list.
            WallpaperItem item = adapter.items.get(position);
            // the listener is the trending screen's handler; the search is started from that activity
            TrendingActivity.MiniItemClickHandler handler = (TrendingActivity.MiniItemClickHandler) adapter.listener;
            Intent intent = new Intent(handler.activity, SearchActivity.class);
            intent.putExtra("wallpaper", item.name);
            handler.activity.startActivity(intent);
        }
    }
}
