// Stand-in for the AppLovin SDK: no ad network here. Initialising succeeds at once; no ad ever
// loads, shows or rewards unless a test sets testFill.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

import java.util.function.Consumer;

public final class AppLovinSdk {
    /** Test hook: while true, loadAd() fills at once and showAd() shows (and rewards). */
    public static boolean testFill;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public String mediationProvider;

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String provider) {
        mediationProvider = provider;
    }

    /** Like the real network, a fill arrives later on the main thread; here only while testFill is set. */
    public static void fillLater(String adUnitId, Consumer<MaxAd> onFill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (testFill) {
                onFill.accept(new MaxAd(adUnitId));
            }
        });
    }

    /**
     * Calls the listener at once on the calling thread; MAX calls it later, once initialising
     * ends.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }
}
