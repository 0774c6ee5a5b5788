/*
 * Purchase callback for the subscription screen: a completed purchase records "subscribe" as true
 * in the "MyPref" preferences and shows a success toast, while a declined or unavailable purchase
 * only shows a cancellation toast.
 */
package app.callbacks;

import android.content.Context;
import android.widget.Toast;

import com.ellelio.wallpaper.Activitys.PrimeActivity;

import app.billing.PurchaseCallback;

public final class PrimeSubscriptionCallback implements PurchaseCallback {

    private final PrimeActivity activity;

    public PrimeSubscriptionCallback(PrimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased() {
        if (!activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getBoolean("subscribe",false)) {
            // commit writes synchronously, so the flag is stored before recreate rebuilds the
            // screen; the check above keeps a repeat purchase from recreating it again.
            activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("subscribe", true).commit();
            activity.recreate();
        }
        Toast.makeText(activity, "you have successfully subscribed ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNotPurchased() {
        Toast.makeText(activity, "Operation has been cancelled  ", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUnavailable() {
        Toast.makeText(activity, "Operation has been cancelled  ", Toast.LENGTH_SHORT).show();
    }
}
