// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; the platform version.
package j6;

import android.os.Build;

public final class f0_2 {
    public static final int a = Build.VERSION.SDK_INT;

    private f0_2() {
    }
}
