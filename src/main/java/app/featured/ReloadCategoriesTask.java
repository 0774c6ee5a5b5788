/*
 * Runnable posted by HomeFragment.reloadWallpapers; when it fires, it calls loadCategories to
 * refill the just-cleared list.
 */
package app.featured;

public final class ReloadCategoriesTask implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        HomeFragment homeFragment = this.fragment;
        homeFragment.loadCategories();
    }

    public ReloadCategoriesTask(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
