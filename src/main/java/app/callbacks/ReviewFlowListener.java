/*
 * Holds two untyped values that each interface method casts to its own types: MainActivity and
 * v7.f in onComplete, k6.r with an l4.b_2 listener in a. A successful task either ends at once or
 * starts PlayCoreDialogWrapperActivity, whose result is tied to a new TaskCompletionSource; a
 * failed task resets the RATE_US preference.
 */
package app.callbacks;

import android.content.Intent;

import com.ellelio.wallpaper.Activitys.MainActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Continues the Play in-app review flow in {@link MainActivity} once the review info task
 * completes; also passes an event to a listener.
 */
public final class ReviewFlowListener implements OnCompleteListener, j6.o_2.a_2 {
    public final Object activity;
    public final Object manager;

    public ReviewFlowListener(Object activity, Object manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public final void onComplete(Task task) {
        MainActivity activity = (MainActivity) this.activity;
        v7.f manager = (v7.f) this.manager;
        if (task.isSuccessful()) {
            v7.b_2 reviewInfo = (v7.b_2) task.getResult();
            // When e() is true no activity is started; an already-completed task gets the typeZero
            // listener, which ignores it.
            if (reviewInfo.e()) {
                Tasks.forResult(null).addOnCompleteListener(ParserFactory.typeZero);
                return;
            }
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.c());
            // The wrapper activity gets the value of c(), the decor view's system UI visibility
            // flags, and a v7.e_2 receiver built from manager.b and taskCompletionSource.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            intent.putExtra("result_receiver", new v7.e_2(manager.b, taskCompletionSource));
            activity.startActivity(intent);
            taskCompletionSource.getTask().addOnCompleteListener(ParserFactory.typeZero);
            return;
        }
        // Only a failed task reaches here; the review flow is not started.
        activity.preferences.putIntPref("RATE_US", 0);
    }

    @Override
    public final void a(Object eventListener) {
        k6.r request = (k6.r) manager;
        l4.b_2 listener = (l4.b_2) eventListener;
        listener.a(request);
        listener.J0();
    }
}
