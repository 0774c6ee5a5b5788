/*
 * Lists wallpaper items as small tiles showing an image and a name, with no filtering or
 * animation. Each tile's click is handled by a SearchClickListener holding this adapter and the
 * bound position, which does nothing until listener is assigned from outside.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellelio.wallpaper.R;

import java.util.ArrayList;

import app.model.WallpaperItem;

public final class MiniAdapter extends RecyclerView.Adapter {
    /**
     * Only checked for null by SearchClickListener, which then casts it to the trending screen's
     * handler.
     */
    public MiniClickListener listener;
    public Context context;
    public ArrayList<WallpaperItem> items;

    public MiniAdapter(Context context, ArrayList<WallpaperItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mini, viewGroup, false);
        return new MiniViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        final MiniViewHolder holder = (MiniViewHolder) viewHolder;

        // Spaces in the image name are replaced by %20 before it is appended to the image base
        // URL.
        com.bumptech.glide.Glide.with(context).load("https://admin.imagehost.example/images/" + items.get(position).image.replace(" ", "%20")).placeholder(R.drawable.placeholder).centerCrop().into(holder.image);

        holder.title.setText(items.get(position).name);

        holder.container.setOnClickListener(new SearchClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface MiniClickListener {
    }

    public final class MiniViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public RelativeLayout container;

        public MiniViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivMini);
            title = view.findViewById(R.id.tvMini);
            container = view.findViewById(R.id.rlMini);
        }
    }
}
