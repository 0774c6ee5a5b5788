// Stand-in for the AppLovin MAX rewarded-ad listener.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd maxAd);

    void onRewardedVideoCompleted(MaxAd maxAd);

    void onUserRewarded(MaxAd maxAd, MaxReward reward);
}
