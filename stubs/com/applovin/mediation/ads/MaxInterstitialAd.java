// Stand-in for the AppLovin MAX interstitial: nothing loads or shows unless a test sets
// AppLovinSdk.testFill.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    public final String adUnitId;
    public MaxAdListener listener;
    public MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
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

    /**
     * Only onAdDisplayed fires; MAX later calls onAdHidden when the ad closes, which never happens
     * here.
     */
    public void showAd() {
        if (loaded != null && listener != null) {
            MaxAd ad = loaded;
            loaded = null;
            listener.onAdDisplayed(ad);
        }
    }
}
