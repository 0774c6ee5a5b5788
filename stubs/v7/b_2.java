// Stand-in for Play Core's review info; the stand-in never produces one.
package v7;

import android.app.PendingIntent;

public abstract class b_2 {
    public abstract PendingIntent c();

    public abstract boolean e();
}
