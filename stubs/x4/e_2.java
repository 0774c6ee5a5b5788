// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; an extractor (no media is read here) with its flags and known formats.
package x4;

import java.util.List;

public final class e_2 implements p4.h_2 {
    public final int flags;
    public final List<?> formats;

    public e_2(int flags, Object timestampAdjuster, Object track, List<?> formats) {
        this.flags = flags;
        this.formats = formats;
    }
}
