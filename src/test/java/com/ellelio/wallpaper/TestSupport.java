package com.ellelio.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared test support: the backend stand-in (stubs/backend) and waiting on the main looper. The
 * server class is taken from the JVM's own class loader, so every Robolectric sandbox shares one.
 */
public final class TestSupport {
    static void backend(String method) {
        try {
            // Invoking with a null receiver means the named method must be static and take no
            // arguments. Any failure, including one thrown inside the method, becomes a
            // RuntimeException.
            ClassLoader.getSystemClassLoader().loadClass("backend.BackendServer").getMethod(method).invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Starts the backend stand-in on 127.0.0.1:443 once per JVM. */
    public static void startBackend() {
        backend("start");
    }

    /** Starts the backend if needed and reseeds its data from stubs/backend/data.txt. */
    public static void resetBackend() {
        backend("start");
        backend("reset");
    }

    /** Stops the backend, so no backend answers (until the next start/reset). */
    public static void stopBackend() {
        backend("stop");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until c holds (up to ~10 s of real time), then once more. Each step
     * also moves the looper clock on by the 10 ms slept, so the app's own postDelayed work runs.
     */
    public static void waitFor(BooleanSupplier c) {
        long end = System.currentTimeMillis() + 10_000;
        // The loop never fails on timeout; it just stops, and the caller's next assertion reports
        // the problem.
        while (!c.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // The closing idle runs whatever became ready on the final pass, such as a callback posted
        // just as c turned true.
        idle();
    }

    private TestSupport() {}
}
