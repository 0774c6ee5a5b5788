// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; an extractor (no media is read here).
package w4;

public final class d_2 implements p4.h_2 {
}
