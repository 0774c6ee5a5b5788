/*
 * Shows the premium plan picker: four tiles with fixed rupee prices, one selected at a time, and a
 * buy button that starts a subscription for the selected plan. The tiles never call billing
 * themselves. Each tap writes the chosen price and subscription id into PrefsStore under
 * "PrimePrice" and "Subs_id", and subscribe reads "Subs_id" back, so the stored value is the only
 * link between the selection and the purchase. onCreate also reads a "subscribe" flag from the
 * "MyPref" shared preferences to choose between a thank-you view and the sales view, and records
 * the result as "PrimeUserApp".
 */
package com.ellelio.wallpaper.Activitys;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ellelio.wallpaper.R;

import app.callbacks.ExitClickListener;
import app.callbacks.PrimeSubscriptionCallback;

import app.billing.PrefsStore;
import app.billing.PurchaseFlowListener;
import app.billing.SubscriptionManager;

import java.util.ArrayList;

public class PrimeActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public TextView buyButton, budgetButton, priceOne, priceThree, priceSix, priceYear, saveTitle, saveDescription;
    public LinearLayout oneLayout, threeLayout, sixLayout, yearLayout;
    public PrefsStore prefs;

    /**
     * The SetTextI18n suppression covers the literal strings set on the text views below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime);
        toolbar = findViewById(R.id.toolbar);
        setTitle("Premium");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        prefs = new PrefsStore(this);

        // Dark status bar icons on the light theme
        if (!prefs.isNightMode())
        {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // The flag defaults to false when the key is absent, so a device that never stored it gets
        // the sales view; either way "PrimeUserApp" is rewritten as "yes" or "no" on every open.
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        boolean r = sharedPreferences.getBoolean("subscribe", false);
        // Subscriber view: the yearly tile is greyed instead of highlighted, and the buy button is
        // hidden while the other button, wired to ExitClickListener, takes its place.
        if (r) {
            prefs.putStringPref("PrimeUserApp", "yes");
            saveTitle = findViewById(R.id.save1);
            saveDescription = findViewById(R.id.save2);
            saveTitle.setText("Thank you");
            saveDescription.setText("Please restart the app to get benefit of subscription.");
            yearLayout = findViewById(R.id.llYear);
            yearLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
            buyButton = findViewById(R.id.tvBuy);
            budgetButton = findViewById(R.id.tvBud);
            budgetButton.setVisibility(View.VISIBLE);
            buyButton.setVisibility(View.GONE);
            TextView vip = findViewById(R.id.thanks);
            vip.setText(" Your are our VIP User, Thank you. ");
            budgetButton.setOnClickListener(new ExitClickListener());
        }
        else {
            prefs.putStringPref("PrimeUserApp", "no");
            TextView vip = findViewById(R.id.thanks);
            vip.setText(" GO Premium and be our VIP User ");
            yearLayout = findViewById(R.id.llYear);
            yearLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
            buyButton = findViewById(R.id.tvBuy);
            budgetButton = findViewById(R.id.tvBud);
            buyButton.setVisibility(View.VISIBLE);
            budgetButton.setVisibility(View.GONE);
        }
        // Each branch above binds only some views, so every field is looked up again here; the
        // listeners below use all of them whichever branch ran.
        buyButton = findViewById(R.id.tvBuy);
        budgetButton = findViewById(R.id.tvBud);
        TextView vip = findViewById(R.id.thanks);
        priceOne = findViewById(R.id.tvOne);
        priceThree = findViewById(R.id.tvThree);
        priceSix = findViewById(R.id.tvSix);
        priceYear = findViewById(R.id.tvYear);
        oneLayout = findViewById(R.id.llOne);
        threeLayout = findViewById(R.id.llThree);
        sixLayout = findViewById(R.id.llSix);
        yearLayout = findViewById(R.id.llYear);
        priceOne.setText("₹ 20");
        priceThree.setText("₹ 50");
        priceSix.setText("₹ 100");
        priceYear.setText("₹ 180");
        saveTitle = findViewById(R.id.save1);
        saveDescription = findViewById(R.id.save2);
        // The other three tiles start grey, while the yearly tile keeps the tint its branch gave
        // it: accent for non-subscribers and grey for subscribers.
        oneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
        threeLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
        sixLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
        // Preselects the 12-month plan in the stored values, so pressing buy without tapping any
        // tile purchases "4ever12months".
        prefs.putStringPref("PrimePrice", "180");
        prefs.putStringPref("Subs_id", "4ever12months");
        // Every tile listener follows one pattern: tint its own tile, grey the other three, store
        // its price and id, set the saving texts and show the buy button. That last step also
        // brings the buy button back for a subscriber who taps a tile.
        oneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorOrange)));
                threeLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                sixLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                yearLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                prefs.putStringPref("PrimePrice", "20");
                prefs.putStringPref("Subs_id", "4everwalls");
                saveTitle.setText("Budget friendly ");
                saveDescription.setText("Affordable Deal for your pocket.");
                buyButton.setVisibility(View.VISIBLE);
                budgetButton.setVisibility(View.GONE);
            }
        });
        threeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                threeLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorRed)));
                sixLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                yearLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                prefs.putStringPref("PrimePrice", "50");
                prefs.putStringPref("Subs_id", "4ever3months");
                // 17% compares three single months: 3 × 20 = 60 against 50 saves 10, and 10 / 60 ≈
                // 17%.
                saveTitle.setText("Save 17% Fee");
                saveDescription.setText("Buy and save 17% fee on this Purchase.");
                buyButton.setVisibility(View.VISIBLE);
                budgetButton.setVisibility(View.GONE);
            }
        });
        sixLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                threeLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                sixLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.teal_200)));
                yearLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                prefs.putStringPref("PrimePrice", "100");
                prefs.putStringPref("Subs_id", "4ever6months");
                // Six months: 6 × 20 = 120 against 100 saves 20, again about 17%.
                saveTitle.setText("Save 17% Fee");
                saveDescription.setText("Buy and save 17% fee on this Purchase.");
                buyButton.setVisibility(View.VISIBLE);
                budgetButton.setVisibility(View.GONE);
            }
        });
        yearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                threeLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                sixLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lightGray)));
                yearLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                prefs.putStringPref("PrimePrice", "180");
                prefs.putStringPref("Subs_id", "4ever12months");
                // Twelve months: 12 × 20 = 240 against 180 saves 60, which is 25%.
                saveTitle.setText("Save 25%, Best Deal");
                saveDescription.setText("Best deal. Buy and save 25% on this Purchase.");
                buyButton.setVisibility(View.VISIBLE);
                budgetButton.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Buys whatever plan id is stored under "Subs_id", either the default from onCreate or the
     * last tapped tile. A new SubscriptionManager is built on each call with a one-item SKU list
     * and a PrimeSubscriptionCallback bound to this activity. A PurchaseFlowListener holding the
     * same manager and id is then handed to the manager's billingClient through b.
     */
    public void subscribe(View view) {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(prefs.getStringPref("Subs_id"));
        SubscriptionManager subscriptionManager = new SubscriptionManager(PrimeActivity.this,skuList,new PrimeSubscriptionCallback(PrimeActivity.this));
        String subsId = prefs.getStringPref("Subs_id");
        subscriptionManager.billingClient.b(new PurchaseFlowListener(subscriptionManager, subsId));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * The home button enabled with setDisplayHomeAsUpEnabled closes the screen; the event is still
     * passed to the superclass afterwards.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
