// Stand-in for an AppLovin MAX reward (given only when a test lets ads fill).
package com.applovin.mediation;

/**
 * Carries no label or amount here, unlike MAX's MaxReward, which reports both.
 */
public final class MaxReward {
}
