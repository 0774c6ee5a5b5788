// Stand-in for ExoPlayer's track list (ExoPlayer is not served here): named by the player
// listener; the library-internal files of the first commit may add their members.
package k4;

import android.os.Bundle;

import app.callbacks.ParserFactory;

public class i2_2 {
    /** One group of tracks with their support and selection flags. */
    public static final class a_2 implements h_2 {
        public static final ParserFactory f_3 = ParserFactory.typeTwo;
        public final m5.q0_2 group;
        public final boolean adaptive;
        public final int[] support;
        public final boolean[] selected;

        /**
         * Array lengths go unchecked here; ExoPlayer's Tracks.Group throws when they differ from
         * the group's.
         */
        public a_2(m5.q0_2 group, boolean adaptive, int[] support, boolean[] selected) {
            this.group = group;
            this.adaptive = adaptive;
            this.support = support;
            this.selected = selected;
        }

        /** The Bundle key of field number i. */
        public static String b(int i) {
            return Integer.toString(i, 36);
        }
    }
}
