// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; the codec utilities' pattern and codec scorer.
package b5;

import java.util.regex.Pattern;

public final class r {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    private r() {
    }

    /** Scores a codec. */
    public interface f {
        int c(Object codecInfo);
    }
}
