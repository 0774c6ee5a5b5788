/*
 * A Fragment that hosts a nested click handler. The handler implements
 * CategoryAdapter.CategoryClickCallback and keeps the fragment it was built for.
 */
package app.featured;

import androidx.fragment.app.Fragment;

import app.ui.adapter.CategoryAdapter;

/**
 * The fragment that shows the categories (HomeFragment). Its CategoryClickHandler is the category
 * adapter's listener, through which CategoryClickListener opens a category from this fragment.
 */
public class CategoryFragment extends Fragment {

    public static final class CategoryClickHandler implements CategoryAdapter.CategoryClickCallback {
        /**
         * Set once in the constructor, so the handler always acts on the same fragment.
         */
        public final CategoryFragment fragment;

        public CategoryClickHandler(CategoryFragment fragment) {
            this.fragment = fragment;
        }
    }
}
