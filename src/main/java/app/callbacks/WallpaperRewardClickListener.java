/*
 * Click handler that unlocks a wallpaper on the details screen through a rewarded ad. A click
 * hides the dialog, shows loadMoreLayout, loads the ad for the unit id under the "reward"
 * preference, and installs a listener. The listener shows the ad when it is loaded, retries failed
 * loads with growing delays, and after the reward hides applyPrimeText and reveals actionLayout.
 * activity.counter holds the retry count across clicks.
 */
package app.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ellelio.wallpaper.Activitys.WallpaperDetailsActivity;

import java.util.concurrent.TimeUnit;

public final class WallpaperRewardClickListener implements View.OnClickListener {

    public final WallpaperDetailsActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.hide();
        activity.loadMoreLayout.setVisibility(View.VISIBLE);
        // The ad is fetched and its listener set anew on every click.
        activity.rewardedAd = MaxRewardedAd.getInstance(activity.prefs.getStringPref("reward"), activity);
        activity.rewardedAd.loadAd();
        activity.rewardedAd.setListener(new MaxRewardedAdListener() {


            public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                // After a failed display the ad is loaded again, and a successful load comes back
                // through onAdLoaded, which tries to show it.
                activity.rewardedAd.loadAd();
            }

            public final void onAdLoadFailed(String str, MaxError maxError) {
                // Retry with exponential backoff, capped at 2^6 seconds
                final long millis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0d, (double) Math.min(6, ++activity.counter)));
                new Handler().postDelayed(new Runnable() {


                    public final void run() {
                        activity.rewardedAd.loadAd();
                    }
                }, millis);
            }

            public final void onAdLoaded(MaxAd maxAd) {
                activity.loadMoreLayout.setVisibility(View.GONE);
                if (activity.rewardedAd.isReady()) {
                    activity.rewardedAd.showAd();
                }
                // Resetting here makes the next failure wait 2 s again.
                activity.counter = 0;
            }

            public final void onAdClicked(MaxAd maxAd) {
            }

            public final void onAdDisplayed(MaxAd maxAd) {
            }

            public final void onAdHidden(MaxAd maxAd) {
            }

            public final void onRewardedVideoCompleted(MaxAd maxAd) {
            }

            public final void onRewardedVideoStarted(MaxAd maxAd) {
            }

            public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                // Unlike the video version, no toast confirms the unlock here.
                activity.applyPrimeText.setVisibility(View.GONE);
                activity.actionLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    public WallpaperRewardClickListener(WallpaperDetailsActivity wallpaperDetailsActivity, Dialog dialog) {
        this.activity = wallpaperDetailsActivity;
        this.dialog = dialog;
    }
}
