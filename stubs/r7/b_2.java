// Stand-in for Play Core's in-app update manager: no Play Store here, so every check reports
// no update and no update flow is started.
package r7;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b_2 {
    public final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** The update check: always "update not available" (1). */
    public final Task<a_2> a() {
        // Completes at once without asking the Play Store, which Play Core's manager does through
        // its service.
        return Tasks.forResult(new a_2(1));
    }

    /** Starts an update flow; without the Play Store none is started. */
    public final boolean b(a_2 updateInfo, Activity activity) throws IntentSender.SendIntentException {
        return false;
    }
}
