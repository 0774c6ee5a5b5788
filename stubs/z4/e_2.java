// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; an extractor (no media is read here) with its flags.
package z4;

public final class e_2 implements p4.h_2 {
    public final int flags;

    public e_2(int flags) {
        this.flags = flags;
    }
}
