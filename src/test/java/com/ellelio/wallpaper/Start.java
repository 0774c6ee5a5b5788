package com.ellelio.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: under Robolectric, starts the app as Android does (its Application, MyApplication,
 * then the launcher activity), runs the main looper and prints each screen that shows with its
 * visible texts.
 *   mvn -q test -Dtest=Start               no backend answers: the splash ends on "Connection error", RETRY
 *   mvn -q test -Dtest=Start -Dbackend=on  with the backend stand-in (stubs/backend): on to MainActivity
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        run("on".equals(System.getProperty("backend")));
    }

    /** Opens the launcher activity, follows every screen it starts and returns the last one. */
    public static Activity run(boolean backend) {
        if (backend) TestSupport.resetBackend(); else TestSupport.stopBackend();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            try {
                // The class is resolved from the recorded intent's component name, so any activity
                // the app starts can be built without naming it here.
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            Activity shown = screen;
            // The five-second cap ends the wait for a screen that never starts another. Without
            // it, waitFor's own ten-second limit would apply to every final screen.
            long end = System.currentTimeMillis() + 5000;
            TestSupport.waitFor(() -> shadowOf(shown).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
            List<String> texts = new ArrayList<>();
            collect(screen.getWindow().getDecorView(), texts);
            System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n  texts: " + texts);
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            // Taking the recorded intent also removes it. When a screen started nothing this is
            // null, the loop ends and that screen is returned.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        return screen;
    }

    /**
     * Descends into every ViewGroup and keeps a TextView's text only if the view is shown, has
     * some visible rectangle on screen and is non-empty, collecting in tree order.
     */
    static void collect(View v, List<String> texts) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        } else if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect())
                && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
    }
}
