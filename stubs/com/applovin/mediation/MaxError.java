// Stand-in for an AppLovin MAX error; the stand-in never reports one by itself.
package com.applovin.mediation;

/**
 * Carries no code or message here, unlike MAX's MaxError, which reports both.
 */
public final class MaxError {
}
