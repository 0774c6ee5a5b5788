/*
 * Robolectric tests of the main screen. Each test starts MainActivity through start and drives it
 * through its public views and dialogs: the pager and chips, the drawer and back key, the sign-in
 * header and dialog, the night switch, drawer and toolbar items, the first-run permission dialog,
 * the rating counter, startup setup and the ads. Preferences and the auth instance carry state
 * between starts within a test. laterRun writes the stored state a later run would see, and must
 * be called before start.
 */
package com.ellelio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import app.billing.PrefsStore;
import app.featured.FeaturedFragment;
import app.featured.HomeFragment;
import app.featured.RandomWallpaperFragment;
import app.featured.NewestFragment;
import com.applovin.mediation.ads.MaxAdView;
import com.ellelio.wallpaper.Activitys.FavoriteActivity;
import com.ellelio.wallpaper.Activitys.MainActivity;
import com.ellelio.wallpaper.Activitys.PrimeActivity;
import com.ellelio.wallpaper.Activitys.PrivacyPolicyActivity;
import com.ellelio.wallpaper.Activitys.ProfileActivity;
import com.ellelio.wallpaper.Activitys.SearchActivity;
import com.ellelio.wallpaper.Activitys.SettingsActivity;
import com.ellelio.wallpaper.Activitys.SplashActivity;
import com.ellelio.wallpaper.Activitys.TrendingActivity;
import com.ellelio.wallpaper.Activitys.UploadActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.onesignal.h3_2;
import featured.ActivityFragment;
import i8.o_2;
import java.lang.reflect.Field;
import java.util.Collection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application; started intents and preferences are read through it.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start, so a test can reach the activity the controller now holds, even after a
     * recreation.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        FirebaseAuth.getInstance().b();
    }

    /** Starts MainActivity with the intent the splash uses. */
    MainActivity start() {
        // setup drives the activity through create, start and resume until it is visible, before
        // it is returned.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        TestSupport.idle();
        return controller.get();
    }

    /** A run after the first one: no permission dialog, RATE_US as given. */
    void laterRun(int rateUs) {
        // commit rather than apply, so the value is written before the next start reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_FIRST_TIME", false).commit();
        new PrefsStore(app).putIntPref("RATE_US", rateUs);
    }

    String lastStarted() {
        // peek leaves the intent queued, so a test can wait on this and still take the intent
        // afterwards.
        Intent i = shadowOf(app).peekNextStartedActivity();
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName();
    }

    String next(Activity a) {
        // Takes the intent off the activity's queue, so each call sees the next start; returns
        // null when there is none.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void pagerHoldsFivePagesAndChipsFollowIt() {
        MainActivity a = start();
        Class<?>[] order = {NewestFragment.class, FeaturedFragment.class, RandomWallpaperFragment.class,
                ActivityFragment.class, HomeFragment.class};
        assertEquals(5, a.viewPager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) assertSame(order[i], a.pagerAdapter.getItem(i).getClass());
        // The home chip starts selected and in the accent colour, and favorites does not.
        assertTrue(a.chipNavigationBar.t(R.id.home).isSelected());
        // the open page's chip shows in the theme's accent, the others do not
        assertEquals(app.getColor(R.color.colorAccent), a.chipNavigationBar.t(R.id.home).getCurrentTextColor());
        assertNotEquals(app.getColor(R.color.colorAccent), a.chipNavigationBar.t(R.id.favorites).getCurrentTextColor());

        a.chipNavigationBar.t(R.id.favorites).performClick();
        // Chips do not follow page indexes one to one: favorites opens page 2, and page 4 selects
        // category.
        assertEquals(2, a.viewPager.getCurrentItem());
        a.viewPager.setCurrentItem(4);
        assertTrue(a.chipNavigationBar.t(R.id.category).isSelected());
        assertFalse(a.chipNavigationBar.t(R.id.favorites).isSelected());
    }

    @Test
    public void backClosesDrawerThenAsksThenLeaves() {
        MainActivity a = start();
        a.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back press with the drawer open only closes the drawer.
        a.onBackPressed();
        // the drawer slides shut frame by frame (computeScroll is what each drawn frame calls)
        TestSupport.waitFor(() -> {
            a.drawerLayout.computeScroll();
            return !a.drawerLayout.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());
        // The second back press only shows a toast; the third, right after it, finishes the
        // activity.
        a.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void signedOutHeaderOpensLoginDialog() {
        MainActivity a = start();
        // With no user signed in, the header shows the sign-in prompt.
        assertEquals("Hey, Please Login/Register", a.profileName.getText().toString());
        // The header image is loaded asynchronously, so the test waits for a drawable.
        TestSupport.waitFor(() -> a.profileImage.getDrawable() != null);
        assertTrue(a.profileImage.getDrawable() != null);
        // The loginDialog field must be the dialog that actually shows, so the test can reach its
        // close view.
        a.profileImage.performClick();
        assertSame(a.loginDialog, ShadowDialog.getLatestDialog());
        assertTrue(a.loginDialog.isShowing());
        a.loginDialog.findViewById(R.id.tvClose).performClick();
        assertFalse(a.loginDialog.isShowing());
    }

    @Test
    public void signedInHeaderShowsUserAndOpensProfile() {
        // The name and email put here are what the header and the profile intent must show.
        FirebaseAuth.getInstance().f = new o_2("anna@mail.example", "Anna Berg", "https://backend.example/images/avatar_anna.png");
        MainActivity a = start();
        assertEquals("Anna Berg", a.profileName.getText().toString());
        // A signed-in header opens the profile instead of the login dialog.
        a.profileName.performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("anna@mail.example", i.getStringExtra("email"));
        assertEquals("Anna Berg", i.getStringExtra("username"));
        TestSupport.waitFor(() -> a.profileImage.getDrawable() != null);
        assertTrue(a.profileImage.getDrawable() != null);
    }

    @Test
    public void nightSwitchStoresAndAppliesNightMode() throws Exception {
        // Activities of earlier tests are never destroyed here but stay registered with AppCompat,
        // which would recreate them too on a night-mode change: forget them first.
        Field active = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        active.setAccessible(true);
        ((Collection<?>) active.get(null)).clear();
        // A later run keeps the permission dialog from showing over the switch.
        laterRun(0);
        MainActivity a = start();
        SwitchCompat night = (SwitchCompat) a.navigationView.getMenu().findItem(R.id.nav_night).getActionView();
        // Checking the switch both stores the choice and sets the process-wide default mode.
        night.setChecked(true);
        assertTrue(new PrefsStore(app).isNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // AppCompat recreates the screen in night resources; on a device it overrides the screen's
        // configuration itself, here the host configuration is switched so the recreation settles.
        RuntimeEnvironment.setQualifiers("+night");
        TestSupport.idle();
        // The controller's activity is now a different, recreated instance.
        assertTrue(controller.get() != a);

        MainActivity again = start();
        // A fresh start restores the switch from the stored preference.
        assertTrue(((SwitchCompat) again.navigationView.getMenu().findItem(R.id.nav_night).getActionView()).isChecked());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The default night mode is static, so it is reset for the tests that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void drawerItemsOpenTheirScreensAndUploadAsksForSignIn() {
        MainActivity a = start();
        Menu menu = a.navigationView.getMenu();
        // Choosing upload while signed out starts nothing and shows the login dialog.
        menu.performIdentifierAction(R.id.nav_upload, 0);
        assertNull(next(a));
        assertTrue(a.loginDialog.isShowing());
        FirebaseAuth.getInstance().f = new o_2("anna@mail.example", "Anna Berg", "https://backend.example/images/avatar_anna.png");
        // Once signed in, each drawer item starts its screen, upload included; ids and screens
        // pair by index.
        int[] ids = {R.id.nav_favorite, R.id.nav_trending, R.id.nav_upload, R.id.nav_settings, R.id.nav_privacy};
        Class<?>[] screens = {FavoriteActivity.class, TrendingActivity.class, UploadActivity.class,
                SettingsActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < ids.length; i++) {
            menu.performIdentifierAction(ids[i], 0);
            assertEquals(screens[i].getName(), next(a));
        }
    }

    @Test
    public void toolbarSearchAndPrime() {
        MainActivity a = start();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // The menu item can appear after start, so the test waits for it.
        TestSupport.waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        a.searchView.searchText.setText("nature");
        // The IME search key runs the search and passes the typed text as search_text.
        a.searchView.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("nature", i.getStringExtra("search_text"));

        toolbar.getMenu().performIdentifierAction(R.id.action_prime, 0);
        assertEquals(PrimeActivity.class.getName(), next(a));
    }

    @Test
    public void firstRunShowsPermissionDialogOnceAndDeclineCloses() {
        MainActivity a = start();
        // There is no laterRun here, so this is a first run and the permission dialog shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, a.preferences.getIntPref("RATE_US"));
        dialog.findViewById(R.id.tv_policy_decline).performClick();
        assertFalse(dialog.isShowing());
        // Declining requests no permission at all.
        assertNull(shadowOf(a).getLastRequestedPermission());

        start();
        // A second start shows no new dialog: the latest dialog is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void permissionButtonAsksForStorage() {
        MainActivity a = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_give_per_dialog).performClick();
        assertFalse(dialog.isShowing());
        // Giving permission closes the dialog and requests storage write with request code 1.
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void laterRunsCountThenFailedReviewResetsCounter() {
        laterRun(3);
        start();
        assertNull(ShadowDialog.getLatestDialog());
        // A later run adds one to the counter: 3 becomes 4, with no dialog.
        assertEquals(4, new PrefsStore(app).getIntPref("RATE_US"));
        MainActivity a = start(); // above 3: the review flow is asked for and fails (no Play Store)
        // The failed review sets the counter back to 0 and starts no screen.
        assertEquals(0, new PrefsStore(app).getIntPref("RATE_US"));
        assertNull(next(a));
    }

    @Test
    public void startSetsUpPushAndFindsNoUpdate() {
        laterRun(0);
        MainActivity a = start();
        assertEquals("YOUR_ONESIGNAL_APP_ID", h3_2.appId);
        assertSame(app, h3_2.context);
        assertTrue(a.appUpdateManager.a().isComplete());
        assertNull(next(a));
    }

    @Test
    public void adsStartOnlyForNonPrimeWithAdsOn() {
        // The splash screen's own forward intent is used, so MainActivity gets exactly what the
        // splash passes on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        TestSupport.idle();
        LinearLayout ads = controller.get().findViewById(R.id.adView);
        // For a non-prime user with ads on, one ad view is added to the container.
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof MaxAdView);

        // Marking the user as prime before a fresh start leaves the container empty.
        new PrefsStore(app).putStringPref("PrimeUserApp", "yes");
        assertEquals(0, ((LinearLayout) start().findViewById(R.id.adView)).getChildCount());
    }

    @Test
    public void googleSignInSignsInThroughFirebaseAndOpensProfile() {
        TestSupport.resetBackend();
        laterRun(0);
        MainActivity a = start();
        a.profileName.performClick();
        a.loginDialog.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // Sign-in starts a picker for a result with request code 234, and the result is answered
        // with the account extras.
        assertEquals(234, picker.requestCode);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("id", "g-7")
                .putExtra("email", "zoe@example.com").putExtra("displayName", "Zoe"));
        // The profile opens only after the sign-in completes, so the test waits for it.
        TestSupport.waitFor(() -> ProfileActivity.class.getName().equals(lastStarted()));

        // Success closes the dialog and passes the account's email and name on to the profile
        // intent and the header.
        assertFalse(a.loginDialog.isShowing());
        assertEquals("zoe@example.com", FirebaseAuth.getInstance().f.x());
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("zoe@example.com", profile.getStringExtra("email"));
        assertEquals("Zoe", profile.getStringExtra("username"));
        assertEquals("Zoe", controller.get().profileName.getText().toString());
    }

    @Test
    public void failedGoogleSignInToastsTheError() {
        laterRun(0);
        MainActivity a = start();
        a.profileName.performClick();
        a.loginDialog.findViewById(R.id.sign_in_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // A cancelled result with no data must not sign anyone in.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        TestSupport.idle();
        // The toast carries a status code and a message joined by a colon, and the login dialog
        // stays open.
        assertEquals("16: Sign-in cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().f);
        assertTrue(a.loginDialog.isShowing());
    }
}
