/*
 * Opens WallpaperActivity for the tapped category, passing its id and name as extras, but only
 * once the adapter's listener is set; a set listener must be a
 * CategoryFragment.CategoryClickHandler, whose fragment supplies the context and starts the
 * activity.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.ellelio.wallpaper.Activitys.WallpaperActivity;

import app.featured.CategoryFragment;
import app.model.WallpaperItem;

public final class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The list is read at click time, so the bind-time position is applied to whatever
            // list publishResults last installed.
            WallpaperItem item = adapter.filteredCategories.get(position);
            // the callback is the fragment's handler; the category is opened from its fragment
            CategoryFragment.CategoryClickHandler handler = (CategoryFragment.CategoryClickHandler) adapter.listener;
            Intent intent = new Intent(handler.fragment.getActivity(), WallpaperActivity.class);
            intent.putExtra("categoryID", item.id);
            intent.putExtra("categoryName", item.name);
            handler.fragment.startActivity(intent);
        }
    }
}
