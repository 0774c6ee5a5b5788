// Stand-in for the AppLovin MAX banner view: an empty view; loadAd() fills only when a test sets
// AppLovinSdk.testFill.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * With testFill off nothing is reported, where MAX would call onAdLoadFailed.
     */
    public void loadAd() {
        AppLovinSdk.fillLater(adUnitId, ad -> {
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }
}
