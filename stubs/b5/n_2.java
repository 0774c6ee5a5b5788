// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; a codec's description.
package b5;

public final class n_2 {
    public final String a;

    public n_2(String name) {
        this.a = name;
    }
}
