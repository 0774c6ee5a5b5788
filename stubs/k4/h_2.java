// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; a value that can be rebuilt from a Bundle.
package k4;

import android.os.Bundle;

public interface h_2 {
    /** Rebuilds a value from a Bundle. */
    interface a_2 {
        h_2 d(Bundle bundle);
    }
}
