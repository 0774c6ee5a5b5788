// Stand-in for the AppLovin MAX rewarded ad: nothing loads, shows or rewards unless a test sets
// AppLovinSdk.testFill.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxRewardedAd {
    public final String adUnitId;
    public MaxRewardedAdListener listener;
    public MaxAd loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Each call makes a new ad, where MAX returns one shared instance per ad unit id.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AppLovinSdk.fillLater(adUnitId, ad -> {
            if (listener != null) {
                loaded = ad;
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        if (loaded != null && listener != null) {
            MaxAd ad = loaded;
            loaded = null;
            listener.onAdDisplayed(ad);
            listener.onUserRewarded(ad, new MaxReward());
            listener.onAdHidden(ad);
        }
    }
}
