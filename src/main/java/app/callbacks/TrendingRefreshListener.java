/*
 * Click handler that first shows the trending screen's loading state, so the indicator is up, and
 * then asks TrendingActivity to reload its data.
 */
package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.TrendingActivity;

/**
 * Callback for refreshing trending wallpapers
 */
public final class TrendingRefreshListener implements View.OnClickListener {

    private final TrendingActivity activity;

    public TrendingRefreshListener(TrendingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading(true);
        TrendingActivity.refreshData(activity);
    }
}
