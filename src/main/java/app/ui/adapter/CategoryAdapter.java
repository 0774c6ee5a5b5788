/*
 * Shows category items in a RecyclerView, binding each row's image, name and count from
 * filteredCategories, the list the search filter swaps in. getFilter builds a filter whose
 * publishResults replaces filteredCategories and refreshes the view, while categories keeps the
 * full list for later queries. Row clicks go to CategoryClickListener, which reads the adapter's
 * listener and filteredCategories at the bound position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellelio.wallpaper.R;

import java.util.ArrayList;

import app.model.WallpaperItem;

public final class CategoryAdapter extends RecyclerView.Adapter implements Filterable {
    public CategoryClickCallback listener;
    public Context context;
    /**
     * categories is the source list every query searches; filteredCategories is what is displayed,
     * and both start as the same list object.
     */
    public ArrayList<WallpaperItem> categories, filteredCategories;
    /**
     * Position of the last bound row, starting at -1 so the first bind always animates.
     */
    public int lastPosition = -1;

    public CategoryAdapter(Context context, ArrayList<WallpaperItem> items) {
        this.context = context;
        this.categories = items;
        this.filteredCategories = items;
        context.getSharedPreferences("status_app", Context.MODE_PRIVATE).edit();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, viewGroup, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        // The test is true whenever position differs from lastPosition, so a row animates on each
        // bind except when the same position is bound twice in a row; for example binding 3 right
        // after 3 skips it, while 2 after 3 plays it.
        if ((position > lastPosition) || (position < lastPosition)) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.item_animation_fall_down);
            holder.itemView.startAnimation(animation);
            lastPosition = position;
        }

        holder.title.setVisibility(View.VISIBLE);

        // Spaces in the image name become %20 so the URL stays valid, for example "sky blue.jpg"
        // is loaded as sky%20blue.jpg.
        com.bumptech.glide.Glide.with(context).load("https://admin.imagehost.example/images/" + filteredCategories.get(position).image.replace(" ", "%20")).placeholder(R.drawable.placeholder).centerCrop().into(holder.image);

        holder.title.setText(filteredCategories.get(position).name);

        // The count line shows the item's type field followed by the localized wallpapers string.
        holder.count.setText(filteredCategories.get(position).type + " " + context.getResources().getString(R.string.wallpapers));

        // The listener keeps the position bound now, which indexes filteredCategories at click
        // time.
        holder.container.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on name. An empty query restores
                // the full list. This runs on the filter thread, so the shown list is left to
                // publishResults.
                String charString = charSequence.toString();
                ArrayList<WallpaperItem> filteredList;
                if (charString.isEmpty()) {
                    filteredList = categories;
                } else {
                    filteredList = new ArrayList<>();
                    for (WallpaperItem allData : categories) {
                        if (allData.name.toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(allData);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // With an empty query this is the categories list itself, so the displayed and
                // source lists are one object again.
                filteredCategories = (ArrayList<WallpaperItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface CategoryClickCallback {
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, count;
        public RelativeLayout container;

        public CategoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivCategory);
            title = view.findViewById(R.id.tvCategory);
            count = view.findViewById(R.id.tvTotal);
            container = view.findViewById(R.id.lyt_parent);
        }
    }
}
