/*
 * Checks the premium-plan screen under Robolectric. Each test builds a fresh PrimeActivity, drives
 * its views by clicks, and reads back the "status_app" and "MyPref" shared preferences the
 * activity writes. Clicking a plan box must update the stored price, the subscription id and the
 * caption. Buying must leave the user non-premium. A stored subscribe flag alone must switch the
 * screen to its VIP texts.
 */
package com.ellelio.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ellelio.wallpaper.Activitys.PrimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrimeActivityTest {

    /**
     * Opens the named preferences of the Robolectric application in private mode. The activity
     * writes to the same store, so its values can be asserted directly.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String text(PrimeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void planBoxesSetPriceSubsIdAndTexts() {
        PrimeActivity a = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // Before any click the yearly plan is already selected, so its price and id are stored
        // once setup finishes.
        assertEquals("180", prefs("status_app").getString("PrimePrice", null));
        assertEquals("4ever12months", prefs("status_app").getString("Subs_id", null));
        int[] boxes = {R.id.llOne, R.id.llThree, R.id.llSix, R.id.llYear};
        String[][] want = {{"20", "4everwalls", "Budget friendly "}, {"50", "4ever3months", "Save 17% Fee"},
                {"100", "4ever6months", "Save 17% Fee"}, {"180", "4ever12months", "Save 25%, Best Deal"}};
        // Each click must overwrite both stored keys and the save1 caption. For example, index 1
        // clicks llThree and expects "50", "4ever3months" and "Save 17% Fee". The texts are
        // compared exactly, trailing spaces included.
        for (int i = 0; i < boxes.length; i++) {
            a.findViewById(boxes[i]).performClick();
            assertEquals(want[i][0], prefs("status_app").getString("PrimePrice", null));
            assertEquals(want[i][1], prefs("status_app").getString("Subs_id", null));
            assertEquals(want[i][2], text(a, R.id.save1));
            assertEquals(View.VISIBLE, a.findViewById(R.id.tvBuy).getVisibility());
        }
        // tvOne still shows the one-month price with its rupee prefix after all four clicks.
        assertEquals("₹ 20", text(a, R.id.tvOne));
        assertEquals("Subscribe", text(a, R.id.tvBuy));
        assertEquals(" GO Premium and be our VIP User ", text(a, R.id.thanks));
    }

    @Test
    public void buyGrantsNothing() {
        PrimeActivity a = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // A plan is chosen first so the buy click has something to buy.
        a.findViewById(R.id.llThree).performClick();
        a.findViewById(R.id.tvBuy).performClick();
        // Runs the pending main-looper work so the flow's toast exists before it is read.
        TestSupport.idle();
        // the billing stand-in has no store: the purchase flow ends cancelled
        assertEquals("Operation has been cancelled  ", ShadowToast.getTextOfLatestToast());
        // Nothing is granted: PrimeUserApp stays "no", subscribe stays false, the buy button stays
        // visible and the close button stays hidden.
        assertEquals("no", prefs("status_app").getString("PrimeUserApp", null));
        assertFalse(prefs("MyPref").getBoolean("subscribe", false));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvBuy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvBud).getVisibility());
    }

    @Test
    public void storedSubscribeFlagShowsVipState() {
        // commit writes synchronously, so the flag is present before the activity's setup reads
        // it.
        prefs("MyPref").edit().putBoolean("subscribe", true).commit();
        PrimeActivity a = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        assertEquals(" Your are our VIP User, Thank you. ", text(a, R.id.thanks));
        assertEquals("Thank you", text(a, R.id.save1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvBud).getVisibility());
        assertEquals("Close app", text(a, R.id.tvBud));
        assertEquals(View.GONE, a.findViewById(R.id.tvBuy).getVisibility());
        // The activity marks the app as premium from the stored flag alone, with no purchase made.
        assertEquals("yes", prefs("status_app").getString("PrimeUserApp", null));
    }
}
