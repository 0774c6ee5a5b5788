// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; the empty extractors factory's marker value.
package p4;

public final class l_2 {
    public static final int a = 0;

    private l_2() {
    }
}
