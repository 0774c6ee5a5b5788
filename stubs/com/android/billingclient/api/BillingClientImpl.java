// Stand-in for the Play Billing client: no store here, answers unpaid.
package com.android.billingclient.api;

import a3.BillingClientStateListener;
import a3.PurchasesUpdatedListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Connects at once (setup finished OK, reported on the main thread), finds no purchases and turns
 * every purchase flow into USER_CANCELED, so nothing is ever granted.
 */
public class BillingClientImpl extends BillingClient {
    /** Connection state: 0 disconnected, 2 connected. */
    public int a;
    /** The library version named in buy requests. */
    public String b = "stand-in";
    /** The main thread, where results are reported. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    /** Features of the connected client. */
    public boolean h, j, k, m, n, o, p;
    public final PurchasesUpdatedListener purchasesListener;

    public BillingClientImpl(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.e = context;
        this.purchasesListener = listener;
    }

    public boolean isReady() {
        return a == 2;
    }

    public void startConnection(final BillingClientStateListener listener) {
        c.post(new Runnable() {
            @Override
            public void run() {
                a = 2;
                h = j = k = m = n = o = p = true;
                listener.onBillingSetupFinished(d_2.OK);
            }
        });
    }

    /** startConnection under its short name. */
    public void b(BillingClientStateListener listener) {
        startConnection(listener);
    }

    public Handler c() {
        return c;
    }

    /** Reports a purchase flow result to the purchases listener. */
    public void d(BillingResult result) {
        purchasesListener.onPurchasesUpdated(result, null);
    }

    /** The result of a call that could not be started. */
    public BillingResult e() {
        return isReady() ? d_2.l : d_2.k;
    }

    /** No store to wait for: the work runs at once on this thread, so the timeout never fires. */
    public Future f(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }
}
