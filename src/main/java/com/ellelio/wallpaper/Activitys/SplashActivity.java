/*
 * Runs the launch screen: it clears the ad values kept from the last run, passes the cache
 * directories to a_2.a once they hold more than 200 MB, applies the saved night mode and then
 * requests the app's settings in one network call. A reply that parses stores the ad values for
 * other screens and starts a subscription check on the "4everwalls" product that reports to
 * SplashPrimeCallback. A failed request is retried twice before a retry panel appears. The static
 * helpers take the activity as an argument: one saves the subscription flag, the other schedules
 * SplashTimerTask three seconds later.
 */
package com.ellelio.wallpaper.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;

import com.ellelio.wallpaper.R;

import app.callbacks.SplashPrimeCallback;
import app.callbacks.SplashRetryClickListener;
import app.callbacks.SplashTimerTask;

import app.billing.PrefsStore;
import app.billing.SubscriptionManager;

import eb.a_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Created in onCreate before anything reads it, and the network listener writes the fetched ad
     * values through it.
     */
    public PrefsStore prefs;

    /**
     * Counts failed fetches: a failure at 0 or at 1 triggers one more request, and any later
     * failure shows the retry panel.
     */
    public int retryCount = 0;
    /**
     * These views are made visible and filled in only by the error listener, after the third
     * failed request.
     */
    public LinearLayout updateLayout;
    public TextView titleText;
    public Button retryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        
        prefs = new PrefsStore(this);
        TextView textView = findViewById(R.id.textView);
        RelativeLayout parentLayout = findViewById(R.id.lyt_parent);
        updateLayout = findViewById(R.id.updatedilog);
        retryButton = findViewById(R.id.updatebut);
        titleText = findViewById(R.id.Tv_update);
        ImageView logoImage = findViewById(R.id.ivLogo);

        // Hides the navigation bar, and the immersive flag keeps it hidden until the user swipes
        // from the edge rather than bringing it back on the first touch.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(flags);

        // Reset stored ad data
        prefs.removePref("ads_status");
        // Removing these before the fetch means a failed or malformed reply leaves no ad value
        // from an earlier run.
        prefs.removePref("banner");
        prefs.removePref("inter");
        prefs.removePref("native");
        prefs.removePref("native_m");
        prefs.removePref("native_small");
        prefs.removePref("reward");
        // The click counter is zeroed as well, so it restarts with each launch.
        prefs.putIntPref("inter_click", 0);

        //Clear Cache if more than 200 MB
        long size = 0;
        size += getFolderSize(this.getCacheDir());
        size += getFolderSize(this.getExternalCacheDir());

        // 200 * 1024 * 1024 is 209,715,200 bytes, which fits in int arithmetic before it is
        // widened to compare with the long total.
        if (size > 200 * 1024 * 1024) {  //Clear Cache if more than 200 MB
            try {
                // Both directories share one try block, so an IOException from the first call
                // skips the second.
                a_2.a(this.getCacheDir());
                a_2.a(this.getExternalCacheDir());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // NightMode
        if (prefs.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        
        // Started last, so the reset above has finished before any reply can write new values.
        fetchAppData();
    }

    public final void fetchAppData() {
        // Fetch all app data via a single API call
        JsonObjectRequest req = new JsonObjectRequest("https://backend.example/api/api.php?action=get_all_data",
            new Response.Listener() {
                @Override
                public final void onResponse(Object result) {
                    // The listener is raw, so the reply arrives as an Object and is cast; a
                    // JsonObjectRequest delivers a JSONObject.
                    JSONObject response = (JSONObject) result;
                    try {
                        // getString throws if any key is missing, which skips every store below
                        // and the subscription check and leaves the ad keys absent. The reply's
                        // "ad_status" is stored under "ads_status".
                        String ads_status    = response.getString("ad_status");
                        String banner        = response.getString("banner");
                        String inter         = response.getString("inter");
                        String native_ad     = response.getString("native");
                        String native_small  = response.getString("native_small");
                        String native_m      = response.getString("native_m");
                        String reward        = response.getString("reward");
                        String massage       = response.getString("massage");

                        prefs.putStringPref("ads_status", ads_status);
                        prefs.putStringPref("banner", banner);
                        prefs.putStringPref("inter", inter);
                        prefs.putStringPref("native", native_ad);
                        prefs.putStringPref("native_m", native_m);
                        prefs.putStringPref("native_small", native_small);
                        prefs.putStringPref("reward", reward);

                        // The toast is skipped when the message field reads "null".
                        if (!massage.equals("null")) {
                            Toast.makeText(getApplicationContext(), massage, Toast.LENGTH_SHORT).show();
                        }

                        // Check subscription
                        ArrayList<String> skuList = new ArrayList<>();
                        skuList.add("4everwalls");
                        SubscriptionManager subscriptionManager = new SubscriptionManager(SplashActivity.this, skuList);
                        subscriptionManager.checkSubscribed(skuList, new SplashPrimeCallback(SplashActivity.this));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // A worked trace: the first failure sets 1 and refetches, the second sets 2
                    // and refetches, and the third reaches the else, so three requests are made in
                    // all.
                    if (retryCount == 0) {
                        retryCount = 1;
                        fetchAppData();
                    } else if (retryCount == 1) {
                        retryCount = 2;
                        fetchAppData();
                    } else {
                        updateLayout.setVisibility(View.VISIBLE);
                        titleText.setText("Connection error");
                        retryButton.setText("RETRY");
                        retryButton.setOnClickListener(new SplashRetryClickListener(SplashActivity.this));
                    }
                }
            });
        // Volley delivers both listeners on the main thread, so they can update views directly.
        MyApplication.instance.addToRequestQueue(req);
    }

    public static void setSubscribed(SplashActivity activity, boolean isSubscribed) {
        // commit writes synchronously and returns only once the "subscribe" flag is saved in the
        // private "MyPref" file.
        activity.getApplicationContext().getSharedPreferences("MyPref", 0).edit().putBoolean("subscribe", isSubscribed).commit();
    }

    /**
     * Recursively adds the byte lengths of regular files under dir; null entries are skipped, and a
     * missing dir (no external storage) or one that cannot be listed counts as 0.
     */
    public final long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return size;
        }
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                // The recursion goes one level deeper for each nested directory.
                size += getFolderSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    public static void startDelayedNavigation(SplashActivity splashActivity) {
        // Timer runs SplashTimerTask on its own background thread after 3000 ms, not on the main
        // thread.
        new Timer().schedule(new SplashTimerTask(splashActivity), (long) 3000);
    }

}
