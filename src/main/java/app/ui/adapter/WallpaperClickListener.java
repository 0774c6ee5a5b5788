/*
 * Opens a detail screen for the tapped favorite, chosen by the item's type; unlike the other click
 * listeners it needs no callback set on the adapter and starts the activity from the adapter's
 * context.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ellelio.wallpaper.Activitys.VideoWallpaperActivity;
import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

public final class WallpaperClickListener implements View.OnClickListener {
    public final FavoriteAdapter adapter;
    public final int position;

    public WallpaperClickListener(FavoriteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Type "image" opens WallpaperDetailsActivity with the whole list and the position, so
        // that screen can index into it; any other type goes to VideoWallpaperActivity with the
        // item's fields sent one by one.
        if (adapter.items.get(position).type.equals("image")) {
            intent = new Intent(adapter.context, WallpaperDetailsActivity.class);
            intent.putExtra("POSITION", position);
            intent.putExtra("array", adapter.items);
        } else {
            intent = new Intent(adapter.context, VideoWallpaperActivity.class);
            intent.putExtra("IMAGE_ID", adapter.items.get(position).id);
            intent.putExtra("IMAGE", adapter.items.get(position).image);
            intent.putExtra("NAME", adapter.items.get(position).name);
            intent.putExtra("VIEW", adapter.items.get(position).views);
            intent.putExtra("DOWNLOAD", adapter.items.get(position).downloads);
            intent.putExtra("SETS", adapter.items.get(position).sets);
            intent.putExtra("TYPE", adapter.items.get(position).type);
            intent.putExtra("PRIME", adapter.items.get(position).prime);
        }
        adapter.context.startActivity(intent);
    }
}
