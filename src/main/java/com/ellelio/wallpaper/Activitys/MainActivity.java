/*
 * Hosts the app's main screen: a five-page ViewPager kept in step with a chip bar, a navigation
 * drawer with a profile header, a search view and a night-mode switch. onCreate sets everything up
 * once. That setup covers optional ad SDKs, Google sign-in, an in-app review request driven by a
 * launch counter, and an update check. onResume refreshes the header from the current sign-in
 * state each time the screen returns. Sign-in runs through showLoginDialog, the 234 result in
 * onActivityResult and firebaseAuthWithGoogle, which recreates the activity so the header is
 * rebuilt.
 */
package com.ellelio.wallpaper.Activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.facebook.ads.AudienceNetworkAds;
import com.ellelio.wallpaper.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.onesignal.h3_2;

import de.hdodenhof.circleimageview.CircleImageView;

import app.callbacks.ReviewFlowListener;
import app.callbacks.MainSuccessListener;
import app.callbacks.DialogDismissOnClickListener;
import app.callbacks.PermissionRequestListener;
import app.callbacks.LoginTask;

import featured.ActivityFragment;
import app.featured.FeaturedFragment;
import app.featured.HomeFragment;
import app.featured.RandomWallpaperFragment;
import app.featured.NewestFragment;

import app.billing.PrefsStore;
import app.billing.AdLoader;

import i8.r;

import java.io.File;
import java.util.ArrayList;

import r7.n_2;

import v7.f;

import w7.l_2;

/**
 * The activity is its own drawer listener, so every drawer tap arrives in
 * onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final int ZERO_CODE = 0;
    /**
     * Backing list for MainPagerAdapter; its order fixes the page indices that onPageSelected and
     * the chip listener translate to and from item ids.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public r7.b_2 appUpdateManager;
    public ViewPager viewPager;
    public DrawerLayout drawerLayout;
    public MainPagerAdapter pagerAdapter;
    public ActionBarDrawerToggle drawerToggle;
    public MaterialSearchView searchView;
    public NavigationView navigationView;
    public CircleImageView profileImage;
    public TextView profileName;
    public ChipNavigationBar chipNavigationBar;
    public PrefsStore preferences;

    /**
     * Holds 0 until the first back press with the drawer closed, then 2; it is set back to 0 only
     * in onCreate, so from the second such press on the activity closes.
     */
    public int backPressState;

    //firebase auth object
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    /**
     * The most recent dialog from showLoginDialog; a sign-in only starts from that dialog's
     * button, so the field is set before firebaseAuthWithGoogle dismisses it.
     */
    public Dialog loginDialog;

    @Override
    public final void onBackPressed() {
        // An open drawer takes the back press without touching the exit state.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            if (backPressState == 0) {
                Toast.makeText(this, "Press again to exit", Toast.LENGTH_SHORT).show();
                backPressState = 2;
            } else {
                if (backPressState == 2) {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        backPressState = 0;

        FirebaseAnalytics.getInstance(this);

        preferences = new PrefsStore(this);
        // Ads start only when PrimeUserApp is exactly "no" and ads_status is exactly "on"; any
        // other stored value skips the whole block.
        if (preferences.getStringPref("PrimeUserApp").equals("no")) {
            if (preferences.getStringPref("ads_status").equals("on")) {
                AppLovinSdk.getInstance(this).setMediationProvider("max");
                // The banner and the second ad network are started from the init callback, so they
                // never run before this SDK reports it is initialized.
                AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                        // AppLovin SDK is initialized, start loading ads
                        AdLoader.showBanner(MainActivity.this);
                        AudienceNetworkAds.initialize(MainActivity.this);
                    }
                });


            }

        }

        //initializing firebase auth object
        firebaseAuth = FirebaseAuth.getInstance();

        //and also the Google SignIn Options
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        //getting the GoogleSignInClient object
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        h3_2.g = 7;
        h3_2.f_3 = 1;
        h3_2.A(this);
        h3_2.R("YOUR_ONESIGNAL_APP_ID");

        preferences = new PrefsStore(this);
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The flag defaults to true, so a fresh install shows the permission dialog once; it is
        // written false right after the dialog is shown, whatever the user then picks.
        boolean isFirstTime = sharedPreferences.getBoolean("IS_FIRST_TIME", true);
        if (isFirstTime) {

            final Dialog dialog = new Dialog(MainActivity.this, R.style.DialogCustomTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_permission);
            TextView tv_policy_decline = dialog.findViewById(R.id.tv_policy_decline);
            TextView tv_give_per = dialog.findViewById(R.id.tv_give_per_dialog);

            // if decline button is clicked, close the custom dialog
            tv_policy_decline.setOnClickListener(new DialogDismissOnClickListener(dialog));

            tv_give_per.setOnClickListener(new PermissionRequestListener(this, dialog));

            // Display the dialog
            dialog.show();
            // Starts the launch counter that the else branch below raises and compares with 3.
            this.preferences.putIntPref("RATE_US", 0);

            sharedPreferences.edit().putBoolean("IS_FIRST_TIME", false).apply();
        } else {
            // Counter trace: the first launch stores 0, launches two to five raise it to 1, 2, 3
            // and 4, and the sixth sees 4 > 3 and requests the review flow; this method leaves the
            // counter as it is on that path, so later launches request it again.
            if (this.preferences.getIntPref("RATE_US") > 3) {
                Context applicationContext = getApplicationContext();
                // Falls back to the activity when no application context is available.
                if (applicationContext == null) {
                    applicationContext = this;
                }

                f reviewManager = new f(new v7.h_2(applicationContext));

                // requests the in-app review flow
                v7.h_2 reviewService = reviewManager.a;
                w7.h_2 reviewLogger = v7.h_2.c;
                reviewLogger.b("requestInAppReview (%s)", reviewService.b);
                Task reviewTask;
                // With no connection object there is nothing to call, so the result is an
                // already-failed task carrying a v7.a_2, and the listener at the end still runs.
                if (reviewService.a == null) {
                    Object[] logArgs = new Object[0];
                    // The message is built only when Log.ERROR is enabled for the
                    // tag.
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", w7.h_2.c(reviewLogger.a,
                                "Play Store app is either not installed or not the official version", logArgs));
                    }
                    reviewTask = Tasks.forException(new v7.a_2());
                } else {
                    // Otherwise the request is tied to a TaskCompletionSource whose task becomes
                    // the result.
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    w7.r serviceConnection = reviewService.a;
                    l_2 reviewRequest = new l_2(reviewService, source, source, 1);
                    // The source joins the connection's set e under lock f, and a w7.j_2 listener
                    // is attached for when its task completes.
                    synchronized (serviceConnection.f) {
                        serviceConnection.e.add(source);
                        source.getTask().addOnCompleteListener(new w7.j_2(serviceConnection, source));
                    }
                    synchronized (serviceConnection.f) {
                        // k counts requests; a previous non-zero count only leads to a debug log
                        // here.
                        if (serviceConnection.k.getAndIncrement() > 0) {
                            w7.h_2 connectionLogger = serviceConnection.b;
                            Object[] logArgs = new Object[0];
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                Log.d("PlayCore", w7.h_2.c(connectionLogger.a, "Already connected to the service.", logArgs));
                            }
                        }
                    }
                    // The request built above is posted through a(), and the source's task is
                    // taken as the result without waiting for it.
                    serviceConnection.a().post(new l_2(serviceConnection, source, reviewRequest, 0));
                    reviewTask = source.getTask();
                }
                // ReviewFlowListener receives the task whether it failed early or completes
                // through the connection.
                reviewTask.addOnCompleteListener(new ReviewFlowListener(this, reviewManager));

            } else {
                PrefsStore prefsStore = this.preferences;
                // Below the threshold only the counter moves; no review is requested on this
                // launch.
                prefsStore.putIntPref("RATE_US", prefsStore.getIntPref("RATE_US") + 1);
            }
        }

        //-----------------------------app update manager-------------------------//
        n_2 updateComponent;
        // Creates the shared n_2 at most once per process under the class lock, so concurrent
        // callers get the same instance and later activities reuse r7.d_2.a.
        synchronized (r7.d_2.class) {
            if (r7.d_2.a == null) {
                Context applicationContext = getApplicationContext();
                r7.d_2.a = new n_2(new t2.a_2(applicationContext == null ? this : applicationContext));
            }
            updateComponent = r7.d_2.a;
        }
        // The cast expects zza() to yield an r7.b_2; a successful a() task goes to
        // MainSuccessListener, and a failed update result in onActivityResult asks again the same
        // way.
        this.appUpdateManager = (r7.b_2) updateComponent.b.zza();
        this.appUpdateManager.a().addOnSuccessListener(new MainSuccessListener(this));
        //------------------------------------------------------------------------//


        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        //-------------------------nav_header_main------------------------//
        View headerView = navigationView.getHeaderView(0);
        profileImage = headerView.findViewById(R.id.userProfileImage);
        profileName = headerView.findViewById(R.id.userProfileName);

        // The toggle is registered as a drawer listener and synced after construction so the
        // toolbar indicator matches the drawer's current state.
        this.drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(this.drawerToggle);
        // enable the drawer indicator
        drawerToggle.setDrawerIndicatorEnabled(true);
        // sync the indicator with the drawer state
        drawerToggle.syncState();
        // Set after syncState so this drawable is the one left on the toolbar.
        toolbar.setNavigationIcon(R.drawable.ic_action_action);

        // The night switch is the action view of the nav_night menu item, so it is reached through
        // the menu rather than the layout.
        SwitchCompat item = (SwitchCompat) navigationView.getMenu().findItem(R.id.nav_night).getActionView();

        item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Each change writes NightMode with a synchronous commit before applyNightMode
                    // reads it back.
                    preferences.prefs.edit().putBoolean("NightMode", true).commit();
                } else {
                    preferences.prefs.edit().putBoolean("NightMode", false).commit();
                }
                applyNightMode();
            }
        });

        // Runs after the listener is set, so checking the switch here also fires the listener,
        // which writes true again and reapplies night mode.
        if (preferences.isNightMode()) {
            item.setChecked(true);
        }


        //-------------------------search------------------------//
        searchView = findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, SearchActivity.class);
                // A new search screen starts for each submit; returning false leaves the search
                // view's own submit handling in place.
                intent.putExtra("search_text", "" + query.toString());
                startActivity(intent);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        searchView.setOnSearchViewListener(new SearchViewListener());

        //-------------------------viewpager------------------------//
        viewPager = findViewById(R.id.vp_horizontal_ntb);
        // A limit of 100 exceeds the five pages, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(100);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the page indices: 0 NewestFragment, 1 FeaturedFragment, 2
        // RandomWallpaperFragment, 3 ActivityFragment, 4 HomeFragment; both mappings below rely on
        // it.
        pagerAdapter.addFragment(new NewestFragment());
        pagerAdapter.addFragment(new FeaturedFragment());
        pagerAdapter.addFragment(new RandomWallpaperFragment());
        pagerAdapter.addFragment(new ActivityFragment());
        pagerAdapter.addFragment(new HomeFragment());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        //-------------------------chip navigation------------------------//
        chipNavigationBar = findViewById(R.id.chipNavigation);

        // u is called with the home id only on a fresh start; after a recreation the bar is left
        // as restored.
        if (savedInstanceState == null) {
            chipNavigationBar.u(R.id.home, true, true);
        }


        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page index to chip id, the reverse of the chip listener below; swiping to
                // page 2, for example, gives R.id.favorites. Any other index returns without
                // touching the bar.
                int itemId = R.id.home;
                switch (position) {
                    case 0:
                        itemId = R.id.home;
                        break;
                    case 1:
                        itemId = R.id.activity;
                        break;
                    case 2:
                        itemId = R.id.favorites;
                        break;
                    case 3:
                        itemId = R.id.settings;
                        break;
                    case 4:
                        itemId = R.id.category;
                        break;
                    default:
                        return;
                }

                // Passes the id to u and enables the item t returns, if there is one.
                chipNavigationBar.u(itemId, true, true);
                f9.f item = chipNavigationBar.t(itemId);
                if (item != null) {
                    item.setEnabled(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        chipNavigationBar.setOnItemSelectedListener(new ChipNavigationBar.b_2() {
            @Override
            public void a(int id) {
                // Maps chip id to page index; an id not listed leaves the page unchanged. Changing
                // the page here also fires onPageSelected above, which passes the same id back to
                // u.
                switch (id) {
                    case R.id.home:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.activity:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.favorites:
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.settings:
                        viewPager.setCurrentItem(3);
                        break;
                    case R.id.category:
                        viewPager.setCurrentItem(4);
                        break;
                }
            }
        });

        createPicturesFolder();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The stored mode is reapplied on every return to this screen.
        applyNightMode();

        // Runs again on each resume, so the folder is recreated if it was removed meanwhile.
        createPicturesFolder();

        //get current user
        final i8.o_2 user = firebaseAuth.f;
        if (user != null) {
            //is signed in
            profileName.setText(user.getDisplayName());
            Glide.with(this).load(user.getPhotoUrl()).into(profileImage);
            profileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(MainActivity.this, ProfileActivity.class);
                    // The "" prefix turns a null from x() or getDisplayName() into the text "null"
                    // rather than a null extra.
                    i.putExtra("email", "" + user.x());
                    i.putExtra("username", "" + user.getDisplayName());
                    startActivity(i);
                }
            });

            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(MainActivity.this, ProfileActivity.class);
                    i.putExtra("email", "" + user.x());
                    i.putExtra("username", "" + user.getDisplayName());
                    startActivity(i);
                }
            });
        } else {
            //is not signed in
            profileName.setText("Hey, Please Login/Register");
            // The default avatar is loaded as a drawable resource.
            RequestBuilder avatarRequest = Glide.with(this).asDrawable();
            Integer avatarResource = R.drawable.avtar;
            RequestBuilder avatarLoad = avatarRequest.load(avatarResource);

            // signature from the app version and the current night mode
            avatarLoad.apply(new RequestOptions().signature(AndroidResourceSignature.obtain(this))).into(profileImage);
            profileName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoginDialog();
                }
            });

            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoginDialog();
                }
            });
        }

    }

    public final void createPicturesFolder() {
        // The path is the external storage root, then the Pictures directory, then the app_name
        // string, e.g. <root>/Pictures/<app_name>.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + Environment.DIRECTORY_PICTURES + "/" + getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            // mkdirs also creates any missing parent directories.
            folder.mkdirs();
        }
    }

    public final void applyNightMode() {
        if (preferences.isNightMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // The light status bar flag is set only on the day branch.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @SuppressLint("SetTextI18n")
    public final void showLoginDialog() {
        LayoutInflater inflater = getLayoutInflater();
        // A new view and dialog are built on every call, replacing the loginDialog reference.
        View dialogView = inflater.inflate(R.layout.dialog_login, null);
        loginDialog = new Dialog(this, R.style.DialogCustomTheme);
        loginDialog.setContentView(dialogView);

        TextView tvClose = loginDialog.findViewById(R.id.tvClose);
        Button signInButton = loginDialog.findViewById(R.id.sign_in_button);


        //attaching onclick listener
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 234 is what onActivityResult matches to finish the sign-in.
                startActivityForResult(googleSignInClient.getSignInIntent(), 234);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDialog.dismiss();
            }
        });

        loginDialog.show();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 234) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the sign-in failed or was cancelled; its
                // message is shown as a toast and Firebase is not called.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 124) {
            // Code 124 is the update result; only a code other than OK or cancelled asks again for
            // update info, which can reach MainSuccessListener once more.
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(getApplicationContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                this.appUpdateManager.a().addOnSuccessListener(new MainSuccessListener(this));
            }
        }
    }

    public final void firebaseAuthWithGoogle(final GoogleSignInAccount acct) {
        Log.d("simplifiedcoding", "firebaseAuthWithGoogle:" + acct.getId());

        //getting the auth credential
        String idToken = acct.getIdToken();
        // The Google account's ID token goes into an r with null as the second argument.
        r credential = new r(idToken, null);

        //Now using firebase we are signing in the user here
        firebaseAuth.a(credential).addOnCompleteListener(this, new OnCompleteListener() {
            @Override
            public void onComplete(Task task) {
                if (task.isSuccessful()) {
                    Log.d("simplifiedcoding", "signInWithCredential:success");

                    // On success LoginTask runs, the dialog closes and recreate rebuilds the
                    // activity so onResume shows the signed-in header.
                    new LoginTask(MainActivity.this).execute();

                    //displaying a success toast
                    Toast.makeText(MainActivity.this, "Success", Toast.LENGTH_SHORT).show();
                    loginDialog.dismiss();
                    recreate();
                } else {
                    Log.w("simplifiedcoding", "signInWithCredential:failure", task.getException());
                    Toast.makeText(MainActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem item = menu.findItem(R.id.action_search);
        // Binds the search view to the toolbar action so tapping it opens the search view.
        searchView.setMenuItem(item);

        MenuItem getPrimeMemberShip = menu.findItem(R.id.action_prime);

        getPrimeMemberShip.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                Intent intent = new Intent(MainActivity.this, PrimeActivity.class);
                startActivity(intent);
                return false;
            }
        });

        // Returning true shows the inflated menu.
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Each drawer item opens its screen.
        switch (menuItem.getItemId()) {
            case R.id.nav_favorite:
                startActivity(new Intent(this, FavoriteActivity.class));
                break;
            case R.id.nav_trending:
                startActivity(new Intent(this, TrendingActivity.class));
                break;
            case R.id.nav_upload:
                // Uploads need a signed-in user; signed out, the drawer item asks for a sign-in.
                if (firebaseAuth.f != null) {
                    startActivity(new Intent(this, UploadActivity.class));
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.nav_privacy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
        }
        // Returning false leaves the tapped item unselected in the drawer, and the drawer is not
        // closed here.
        return false;
    }

    /**
     * Reads pages straight from the activity's fragments list, so addFragment must run before the
     * adapter is attached; FragmentPagerAdapter keeps created fragments in the FragmentManager and
     * calls getItem only for positions it has not created yet.
     */
    public final class MainPagerAdapter extends FragmentPagerAdapter {
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return MainActivity.this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return MainActivity.this.fragments.size();
        }

        public final void addFragment(Fragment fragment) {
            MainActivity.this.fragments.add(fragment);
        }
    }

}
