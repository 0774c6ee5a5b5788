// Stand-in for Play Core's in-app update info (field a: update availability, 1 = no update).
package r7;

import android.app.PendingIntent;

public final class a_2 {
    public final int a;

    public a_2(int availability) {
        this.a = availability;
    }

    /** The update flow's intent for the given options; there is none without the Play Store. */
    public final PendingIntent a(c_2 options) {
        // Always null in this stub; Play Core gives the flow's intent when that update type is
        // allowed.
        return null;
    }
}
