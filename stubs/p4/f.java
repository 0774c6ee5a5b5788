// Stand-in for ExoPlayer's default extractors factory (ExoPlayer is not served here). Holds the
// members the video screen calls; the library-internal files of the first commit may add theirs.
package p4;

import java.lang.reflect.Constructor;

public class f {
    /** The order in which file types are tried. */
    public static final int[] a = {5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 14};

    public f() {
    }

    public static final class a_2 {
        /** Finds an optional extractor's constructor. */
        public interface a_3 {
            Constructor b() throws ClassNotFoundException, NoSuchMethodException;
        }
    }
}
