/*
 * Backs a RecyclerView grid of wallpapers. The owning screen passes in its list, and the adapter
 * inflates one cell per item with a height taken from the screen width and the stored column
 * count. On bind it loads the thumbnail with Glide and gives the cell a click listener bound to
 * that position. The list is read live on every bind and count, so the owner must notify the
 * adapter after changing it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ellelio.wallpaper.R;

import java.util.ArrayList;

import app.billing.PrefsStore;
import app.model.Wallpaper;

/**
 * The wallpaper grid of the main pages, the category, profile and favourites screens: each cell
 * shows the wallpaper's thumbnail, in portrait proportion for the wallpaperColumns columns of the
 * grid, and a tap opens it through WallpaperClickListener.
 */
public final class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.WallpaperViewHolder> {
    /**
     * Used both for the Glide requests and for the display metrics in onCreateViewHolder.
     */
    public Context context;
    /** Held by reference; FavoriteActivity replaces it with a fresh list. */
    public ArrayList<Wallpaper> items;
    /**
     * Read once in the constructor, so a new column setting reaches only adapters built
     * afterwards; it divides the screen width, so it must not be 0.
     */
    public int columns;

    public FavoriteAdapter(Context context, ArrayList<Wallpaper> items) {
        this.context = context;
        this.items = items;
        this.columns = new PrefsStore(context).getIntPref("wallpaperColumns");
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Integer steps run left to right: a 1080-pixel-wide screen with 2 columns gives 1080 / 2
        // = 540, then 540 * 16 / 9 = 960 pixels high; with 3 columns it is 360 * 16 / 9 = 640.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false);
        // Cells are 16:9 portrait slices of the screen width shared by the columns.
        view.getLayoutParams().height = context.getResources().getDisplayMetrics().widthPixels / columns * 16 / 9;
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        Glide.with(context)
                .load("https://admin.media-portal.example/images/thumbnails/tn_" + items.get(position).imageUrl)
                .placeholder(R.drawable.placeholder)
                .centerCrop()
                .into(holder.image);
        // The position is fixed when the cell is bound; a cell that is rebound to another item
        // gets a fresh listener.
        holder.container.setOnClickListener(new WallpaperClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public RelativeLayout container;

        public WallpaperViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivWallpaper);
            container = view.findViewById(R.id.rlWallpaper);
        }
    }
}
