// Stand-in for ExoPlayer's track selection parameters (ExoPlayer is not served here): named by the
// player listener; the library-internal files of the first commit may add their members.
package g6;

import android.os.Bundle;

public class p_2 implements k4.h_2 {
    public static final p_2 A = new p_2(new a_2(new Bundle()));
    public final Bundle values;

    public p_2(a_2 builder) {
        this.values = builder.values;
    }

    /** Starts from the values in a Bundle. */
    public static final class a_2 {
        public final Bundle values;

        public a_2(Bundle bundle) {
            this.values = new Bundle(bundle);
        }
    }
}
