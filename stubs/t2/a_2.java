// Stand-in for Play Core's context module: provides the (stand-in) in-app update manager.
package t2;

import android.content.Context;

public final class a_2 {
    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public final Object zza() {
        return new r7.b_2(context);
    }
}
