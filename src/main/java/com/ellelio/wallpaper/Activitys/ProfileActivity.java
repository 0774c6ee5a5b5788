/*
 * Shows one user's public profile, identified by the "email" extra. One request fills in their
 * name, avatar, fan count and following count, and another fills a paged grid of their uploaded
 * wallpapers. Follow state is kept on the device as "YES" or "NO" in PrefsStore under the
 * profile's email; toggling it sends two requests through FetchResultTask and then reloads the
 * user info. Paging is coordinated by two fields: offset, taken from the last loaded item, and
 * loading, which stays false while a page request is in flight so scrolling cannot start another.
 */
package com.ellelio.wallpaper.Activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import com.ellelio.wallpaper.R;
import com.google.firebase.auth.FirebaseAuth;

import app.callbacks.ProfileConnectionErrorListener;
import app.callbacks.ProfileRefreshRunnable;
import app.callbacks.ProfileResponseListener;

import app.ui.adapter.FavoriteAdapter;

import app.billing.MediaUtils;
import app.billing.PrefsStore;

import app.model.Wallpaper;

import i8.o_2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    //firebase
    public FirebaseAuth auth;
    /**
     * Read once in onCreate from auth.f; its x() is compared with email to detect the user's own
     * profile and is sent as the id in the following requests.
     */
    public o_2 currentUser;

    public TextView nameText, wallpaperCountText, fansText, followingText, loginButton;
    /**
     * Precondition: the launching intent must carry "email", since it is dereferenced when a user
     * is signed in and serves as both the request id and the preference key for follow state.
     */
    public String email;
    public TextView followButton;
    public ImageView profileImage;
    public PrefsStore prefs;

    public FavoriteAdapter wallpaperAdapter;
    public Toolbar toolbar;
    public RecyclerView wallpaperList;
    public ArrayList<Wallpaper> wallpapers;
    public MediaUtils network;
    public String username;
    /**
     * Holds the "no" field of the last wallpaper loaded, as a string, starting from "0". Using
     * DEFAULT_OFFSET before its declaration works because a static final int with a constant
     * initialiser is a compile-time constant.
     */
    public String offset = "" + DEFAULT_OFFSET;
    public static final int DEFAULT_OFFSET = 0;
    /**
     * True when another page may be requested; it is set to false just before a page request is
     * sent and back to true by loadWallpapers' listeners.
     */
    public boolean loading = true;
    public RelativeLayout parentLayout;
    public ProgressBar loadMoreProgress;

    //refresh
    public SwipeRefreshLayout refreshLayout = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        toolbar = findViewById(R.id.toolbar);
        setTitle("");
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        email = intent.getStringExtra("email");
        username = intent.getStringExtra("username");

        auth = FirebaseAuth.getInstance();
        network = new MediaUtils(this);
        prefs = new PrefsStore(this);
        currentUser = auth.f;

        profileImage = findViewById(R.id.userProfile);
        followButton = findViewById(R.id.followBtn);
        nameText = findViewById(R.id.userName);
        wallpaperCountText = findViewById(R.id.userWallpaper);
        fansText = findViewById(R.id.userFans);
        followingText = findViewById(R.id.userFollowing);
        loginButton = findViewById(R.id.LoginBtn);
        loadMoreProgress = findViewById(R.id.relativeLayoutLoadMore);

        parentLayout = findViewById(R.id.lyt_parent);

        if (auth.f != null) {
            if (email.equals(currentUser.x())) {
                followButton.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
                // Own profile: the button calls b() on the FirebaseAuth instance and then closes
                // the screen.
                loginButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirebaseAuth.getInstance().b();
                        finish();
                    }
                });
            } else {
                followButton.setVisibility(View.VISIBLE);
                loginButton.setVisibility(View.GONE);
            }
        }

        followButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                String result = "";
                if (auth.f != null) {
                    // A profile counts as followed only when its stored value is exactly "YES";
                    // any other value takes the follow path.
                    if (prefs.getStringPref(email).equals("YES")) {
                        // Sends remove_fans for the profile's email and remove_following for the
                        // signed-in user's x(). The label and stored state flip at once, without
                        // waiting for either response.
                        new FetchResultTask().execute("https://api.backend.example/api/api.php?action=remove_fans&id=" + Uri.encode(email));
                        new FetchResultTask().execute("https://api.backend.example/api/api.php?action=remove_following&id=" + Uri.encode(currentUser.x()));
                        followButton.setText("Follow");
                        prefs.putStringPref(email, "NO");
                        // Queued behind the two tasks on AsyncTask's serial executor, so the
                        // reload shows the figures they changed.
                        AsyncTask.SERIAL_EXECUTOR.execute(() -> runOnUiThread(ProfileActivity.this::loadUserInfo));
                        result = "You Just UnFollow " + username;
                    } else {
                        new FetchResultTask().execute("https://api.backend.example/api/api.php?action=set_fans&id=" + Uri.encode(email));
                        new FetchResultTask().execute("https://api.backend.example/api/api.php?action=set_following&id=" + Uri.encode(currentUser.x()));
                        prefs.putStringPref(email, "YES");
                        followButton.setText("UnFollow");
                        AsyncTask.SERIAL_EXECUTOR.execute(() -> runOnUiThread(ProfileActivity.this::loadUserInfo));
                        result = "You Started Following to " + username;
                    }
                } else {
                    result = "Please Login";
                }
                Toast.makeText(ProfileActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.black);
        // The spinner starts on before the first load; loadWallpapers turns it off on success, on
        // error and when there is no network.
        setRefreshing(true);

        wallpapers = new ArrayList<>();
        wallpaperAdapter = new FavoriteAdapter(this, wallpapers);
        wallpaperList = findViewById(R.id.recyclerView);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, prefs.getIntPref("wallpaperColumns"));
        wallpaperList.setLayoutManager(linearLayoutManager);
        wallpaperList.setHasFixedSize(true);
        wallpaperList.setAdapter(wallpaperAdapter);
        loadUserInfo();
        loadWallpapers();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh empties the grid at once, then runs ProfileRefreshRunnable one
                // second later on this thread's looper.
                wallpapers.clear();
                wallpaperAdapter.notifyDataSetChanged();
                new Handler().postDelayed(new ProfileRefreshRunnable(ProfileActivity.this), 1000);
            }
        });

        wallpaperList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    // canScrollVertically looks only at the sign of its argument, so +130 asks the
                    // same as +1: whether the list can still move down. A page is requested only
                    // on a downward scroll that has reached the bottom while loading is true.
                    if (!recyclerView.canScrollVertically(+130)) {
                        if (loading) {
                            loadMoreWallpapers(ProfileActivity.this);
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests the page after the stored offset, for example offset=57 after an item whose "no"
     * was 57; the URL also holds an earlier offset=0 parameter. loading goes false first, so
     * further scroll events do nothing until it is set true again, and the footer progress bar is
     * shown. The response and the error go to ProfileResponseListener and
     * ProfileConnectionErrorListener, both given this activity.
     */
    public static void loadMoreWallpapers(final ProfileActivity activity) {

        String url = "https://api.backend.example/api/api.php?action=get_user_wallpaper&offset="
                + DEFAULT_OFFSET + "&id=" + Uri.encode(activity.email) + "&offset=" + activity.offset;

        activity.loading = false;
        activity.loadMoreProgress.setVisibility(View.VISIBLE);
        JsonArrayRequest request = new JsonArrayRequest(
                url, new ProfileResponseListener(activity), new ProfileConnectionErrorListener(activity)
        );
        MyApplication.instance.addToRequestQueue(request);
    }

    /**
     * Static, so a running task holds no reference to the activity; each task runs one GET through
     * MediaUtils.fetchText.
     */
    public static final class FetchResultTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... string) {
            return MediaUtils.fetchText(string[0]);
        }

        @Override
        protected void onPostExecute(final String text) {
            super.onPostExecute(text);
            // A null or empty body is logged and dropped. Otherwise the "result" array is parsed
            // item by item, but nothing from it is stored or shown, and a JSON error is only
            // printed.
            if (text == null || text.length() == 0) {
                Log.d("TAG", "no data found!");
                return;
            }
            try {
                JSONObject json = new JSONObject(text);
                JSONArray array = json.getJSONArray("result");
                int i = 0;
                while (i < array.length()) {
                    array.getJSONObject(i);
                    i++;
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Turning the spinner on is immediate, while turning it off waits 200 ms on a Handler bound to
     * the calling thread's looper.
     */
    public final void setRefreshing(final boolean refreshing) {
        if (refreshing) {
            refreshLayout.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            }, 200);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the profile by email and fills the toolbar title, the name and both counts, while
     * Glide loads "google_id" as the avatar image with the avtar drawable shown until it arrives.
     * A missing key throws at its getString, so the fields after it stay unchanged; a failed
     * request is ignored through NoOpErrorListener. It runs on create and after each follow
     * toggle.
     */
    public final void loadUserInfo() {

        String url = "https://api.backend.example/api/api.php?action=all_users&id=" + Uri.encode(email);
        JsonObjectRequest userRequest = new JsonObjectRequest(
                url, new Response.Listener<JSONObject>() {
            @Override
            public final void onResponse(JSONObject response) {
                try {
                    String name = response.getString("name");
                    String dp = response.getString("google_id");
                    String fans = response.getString("fans");
                    String following = response.getString("following");
                    toolbar.setTitle(name);
                    nameText.setText(name);
                    fansText.setText(fans);
                    followingText.setText(following);

                    Glide.with(getApplicationContext()).load(dp).placeholder(R.drawable.avtar)
                            .into(profileImage);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new NoOpErrorListener()
        );
        MyApplication.instance.addToRequestQueue(userRequest);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so the label reflects whatever is
        // stored under this email at that moment.
        if (prefs.getStringPref(email).equals("YES")) {
            followButton.setText("UnFollow");
        } else {
            followButton.setText("Follow");
        }
    }

    /**
     * Loads the first page, always from offset 0, and appends it to whatever the list already
     * holds. Without a connection no request is made: the spinner stops and a new FavoriteAdapter
     * over the same list is attached.
     */
    public final void loadWallpapers() {

        if (network.isNetworkConnected()) {
            loading = false;
            String url = "https://api.backend.example/api/api.php?action=get_user_wallpaper&offset="
                    + DEFAULT_OFFSET + "&id=" + Uri.encode(email) + "&offset=" + DEFAULT_OFFSET;

            JsonArrayRequest request = new JsonArrayRequest(
                    url, new Response.Listener<JSONArray>() {
                @Override
                public final void onResponse(JSONArray response) {
                    setRefreshing(false);
                    loading = true;
                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject jresponse = response.getJSONObject(i);
                            // Overwritten for every item, so after the loop offset holds the "no"
                            // of the page's last item, which loadMoreWallpapers then uses.
                            offset = jresponse.getString("no");
                            String id = jresponse.getString("image_id");
                            String uploadId = jresponse.getString("image_upload");
                            String title = jresponse.getString("image_name");
                            String type = jresponse.getString("type");
                            String premium = jresponse.getString("prime");
                            String admin = jresponse.getString("admin");
                            String username = jresponse.getString("username");
                            int viewCount = jresponse.getInt("view_count");
                            int downloadCount = jresponse.getInt("download_count");
                            int featured = jresponse.getInt("featured");
                            String catId = jresponse.getString("category_id");
                            String catTitle = jresponse.getString("category_name");
                            String file = jresponse.getString("image_upload");

                            wallpapers.add(new Wallpaper(
                                    id, title, uploadId, type, premium,
                                    admin, username, viewCount, downloadCount,
                                    featured, file, catId, catTitle
                            ));
                            wallpaperAdapter.notifyDataSetChanged();
                            // The count is the number of items held so far, so 12 loaded items
                            // read "12 +".
                            wallpaperCountText.setText(wallpapers.size() + " +");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // On failure loading returns to true, so reaching the bottom can start a page
                    // request again.
                    loading = true;
                    setRefreshing(false);
                }
            }
            );
            MyApplication.instance.addToRequestQueue(request);
        } else {
            setRefreshing(false);
            wallpaperAdapter = new FavoriteAdapter(this, wallpapers);
            wallpaperList.setAdapter(wallpaperAdapter);
        }
    }

}
