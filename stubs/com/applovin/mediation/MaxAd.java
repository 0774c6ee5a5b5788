// Stand-in for an AppLovin MAX ad (exists only when a test lets ads fill).
package com.applovin.mediation;

public final class MaxAd {
    public final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
