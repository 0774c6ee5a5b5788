/*
 * Checks the splash screen's three ways to reach the main screen. The first runs through Start.run
 * with the backend answering. The second starts with a connection failure followed by RETRY. The
 * third runs with the external cache directory replaced by a plain file. The first test also reads
 * what the splash stored from the backend: the prime flag, the ad switch, the banner unit and the
 * subscribe preference.
 */
package com.ellelio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import app.billing.PrefsStore;
import com.ellelio.wallpaper.Activitys.MainActivity;
import com.ellelio.wallpaper.Activitys.SplashActivity;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    @Test
    public void startReachesMainThroughBackend() {
        // Start.run follows each screen the splash starts and returns the last one, so reaching
        // MainActivity means every hop succeeded.
        Activity last = Start.run(true);
        assertTrue(last instanceof MainActivity);
        PrefsStore prefs = new PrefsStore(last);
        assertEquals("no", prefs.getStringPref("PrimeUserApp"));
        assertEquals("on", prefs.getStringPref("ads_status"));
        assertEquals("banner-unit-1", prefs.getStringPref("banner"));
        // Because the default passed is true, this fails if the key was never written, so it
        // proves an explicit false was stored.
        assertFalse(last.getSharedPreferences("MyPref", 0).getBoolean("subscribe", true));
    }

    @Test
    public void connectionErrorAfterThreeFailuresThenRetryFetchesAgain() {
        TestSupport.stopBackend();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> splash.updateLayout.getVisibility() == View.VISIBLE);
        assertEquals(2, splash.retryCount); // the first request and both retries failed
        assertEquals("Connection error", splash.titleText.getText().toString());
        assertEquals("RETRY", splash.retryButton.getText().toString());

        // Restarting and reseeding the backend before the click lets the retried fetch succeed.
        TestSupport.resetBackend();
        splash.retryButton.performClick();
        // The error layout hides as soon as the click is handled, before any looper work runs.
        assertEquals(View.GONE, splash.updateLayout.getVisibility());
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startsWhenTheExternalCacheCannotBeListed() throws Exception {
        TestSupport.resetBackend();
        Context app = RuntimeEnvironment.getApplication();
        File external = app.getExternalCacheDir();
        for (File f : external.listFiles()) f.delete();
        // A plain file at the cache path makes listFiles return null, so the splash must cope with
        // an unlistable cache and still start MainActivity.
        assertTrue(external.delete() && external.createNewFile()); // a file where the folder was
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
