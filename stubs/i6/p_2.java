// Stand-in for ExoPlayer's default data source (ExoPlayer is not served here): nothing is read;
// its factory only exists to be handed to the media source factory.
package i6;

import android.content.Context;

public final class p_2 {
    private p_2() {
    }

    public static final class a_2 {
        public final Context a;

        public a_2(Context context) {
            this.a = context;
        }
    }
}
