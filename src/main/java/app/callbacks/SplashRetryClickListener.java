package app.callbacks;

import android.view.View;

import com.ellelio.wallpaper.Activitys.SplashActivity;

/** Hides the update layout and retries fetching app data on {@link SplashActivity}. */
public final class SplashRetryClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashRetryClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The update layout is hidden before fetchAppData runs on the same click.
        activity.updateLayout.setVisibility(View.GONE);
        activity.fetchAppData();
    }
}
