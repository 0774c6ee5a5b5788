/*
 * Sets up a toolbar with an up arrow, then queues one JSON request on the application's shared
 * request queue. The views are public fields, reachable by the callback, which is given the
 * activity.
 */
package com.ellelio.wallpaper.Activitys;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.JsonObjectRequest;
import com.ellelio.wallpaper.R;

import app.callbacks.PrivacyPolicyCallback;

/**
 * Fetches the app's privacy policy from the backend; PrivacyPolicyCallback shows it as HTML and
 * hides the progress bar.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public TextView policyText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The title is set on the activity first; setSupportActionBar then shows it on the
        // toolbar.
        setTitle("Privacy Policy");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        progressBar = findViewById(R.id.progressBar);
        policyText = findViewById(R.id.txtPrivacyPolicy);

        // A request built with only a URL and listeners is a GET, and Volley delivers its response
        // on the main thread.
        JsonObjectRequest request = new JsonObjectRequest("https://backend.example/api/api.php?action=get_privacy_policy",
                new PrivacyPolicyCallback(this), new NoOpErrorListener());
        MyApplication.instance.addToRequestQueue(request);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            // After finishing, the default handling still runs and its result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
