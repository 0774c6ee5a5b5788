/*
 * Loads AppLovin MAX ads whose ad unit IDs come from the "status_app" shared preferences, under
 * the keys "banner" and "inter". The banner path builds a MaxAdView, pins it to the bottom of the
 * R.id.adView container at the R.dimen.banner_height pixel height, and shows that container only
 * once an ad loads. The interstitial path loads an ad, shows it as soon as it is ready, and
 * reloads after every failed load. The banner needs an activity whose layout contains R.id.adView.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ellelio.wallpaper.R;

/**
 * Stateless static helpers: each call builds a new ad object, so calling showBanner twice adds a
 * second banner view to the same container.
 */
public final class AdLoader {
    public static void showBanner(Activity activity){
        SharedPreferences status = activity.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        status.edit();
        // Without a stored "banner" key, the ad unit ID handed to MaxAdView stays as initialised
        // here.
        String pid = "";
        if (status.contains("banner")) {
            pid = status.getString("banner", null);
        }
        MaxAdView adView = new MaxAdView(pid,activity);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // The container is made visible only here, so a failed load leaves it with the
                // visibility the layout gave it.
                LinearLayout lineadview = (LinearLayout) activity.findViewById(R.id.adView);
                lineadview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
            }

            @Override

            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
            }
        });
        int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
        // Full width, a fixed pixel height from the dimension resource, and aligned to the bottom.
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        adView.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout linearLayout = activity.findViewById(R.id.adView);
        // The view is attached before loadAd, so it is already in the hierarchy when the load
        // completes.
        linearLayout.addView(adView);
        adView.loadAd();
    }

    public static void showInterstitial(Activity activity){
        SharedPreferences status = activity.getSharedPreferences("status_app", Context.MODE_PRIVATE);
        status.edit();
        // Without a stored "inter" key, the interstitial is created with the ID as initialised
        // here.
        String pid = "";
        if (status.contains("inter")) {
            pid = status.getString("inter", null);
        }
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd( pid,activity );
        interstitialAd.setListener( new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {

                // The ad is shown straight from the load callback, so it appears as soon as the
                // first load succeeds.
                if(interstitialAd.isReady()) {
                    interstitialAd.showAd();
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(final MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(final MaxAd maxAd) {

            }

            @Override
            public void onAdLoadFailed(final String s, final MaxError maxError) {

                // Retries have no limit: each failure schedules another load of the same instance
                // 10 ms later, on the Looper of the thread that delivered this failure callback.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                interstitialAd.loadAd();
                            }
                        },
                        10L );
            }

            @Override
            public void onAdDisplayFailed(final MaxAd maxAd, final MaxError maxError) {
            }
        } );

        // Only the first load starts here; showing happens in onAdLoaded and retries happen in
        // onAdLoadFailed.
        interstitialAd.loadAd();
    }
}
