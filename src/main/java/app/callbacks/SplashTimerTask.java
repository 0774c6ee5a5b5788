/*
 * Timer task that leaves the splash screen for MainActivity when its timer fires.
 */
package app.callbacks;

import android.content.Intent;

import com.ellelio.wallpaper.Activitys.MainActivity;
import com.ellelio.wallpaper.Activitys.SplashActivity;

import java.util.TimerTask;

/** Launches {@link MainActivity} from {@link SplashActivity} after the splash delay elapses. */
public final class SplashTimerTask extends TimerTask {
    public final SplashActivity activity;

    public SplashTimerTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A java.util.Timer calls run() on its own background thread, so the activity work is
        // posted to the UI thread.
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Intent mainIntent = new Intent(activity, MainActivity.class);
                        activity.startActivity(mainIntent);
                        // finish() takes the splash off the back stack, so Back from MainActivity
                        // does not return to it.
                        activity.finish();
                    }
                });
    }
}
