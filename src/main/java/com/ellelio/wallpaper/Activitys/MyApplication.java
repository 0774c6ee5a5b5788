/*
 * Sets the app-wide night mode from the stored NightMode flag before any activity starts. It also
 * keeps a static reference to itself in instance and hands out one Volley request queue, created
 * on first use.
 */
package com.ellelio.wallpaper.Activitys;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {
    public static MyApplication instance;
    public RequestQueue requestQueue;

    @Override
    public final void onCreate() {
        super.onCreate();

        SharedPreferences pref = getSharedPreferences("status_app", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        // A missing flag reads as false, so a fresh install starts in day mode.
        Boolean isDark = pref.getBoolean("NightMode", false);
        if (isDark) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        instance = this;
    }


    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final <T> void addToRequestQueue(Request<T> req) {
        // The queue is built lazily with the application context, so it outlives any activity that
        // queues a request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(req);
    }
}
