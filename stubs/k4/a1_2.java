// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; the creator type of a track group.
package k4;

public interface a1_2 extends h_2.a_2 {
}
