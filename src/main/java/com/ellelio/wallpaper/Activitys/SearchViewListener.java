/*
 * Listener for the search view being shown or closed; both callbacks do nothing.
 */
package com.ellelio.wallpaper.Activitys;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

public final class SearchViewListener implements MaterialSearchView.SearchViewListener {

    @Override
    public void onSearchViewShown() {
    }

    @Override
    public void onSearchViewClosed() {
    }
}
