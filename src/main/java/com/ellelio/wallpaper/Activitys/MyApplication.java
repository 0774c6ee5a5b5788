package com.ellelio.wallpaper.Activitys;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import b3.o_2;
import b3.q_2;

/**
 * Applies the saved night mode before any activity starts and exposes a shared request queue.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public q_2 requestQueue;

    @Override
    public final void onCreate() {
        super.onCreate();

        SharedPreferences pref = getSharedPreferences("status_app", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // Reads the "status_app" file; false when the key is missing.
        Boolean isDark = pref.getBoolean("NightMode", false);
        if (isDark) {
            AppCompatDelegate.z(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.z(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Set last, so instance is non-null only after setup has run.
        instance = this;
    }


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * The queue is created on first use from the application context and then reused for every
     * later request.
     */
    public final <T> void addToRequestQueue(o_2<T> req) {
        if (requestQueue == null) {
            requestQueue = c3.o_2.a(getApplicationContext());
        }
        requestQueue.a(req);
    }
}
