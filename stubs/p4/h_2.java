// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; a media extractor.
package p4;

/**
 * No methods in this stub; ExoPlayer's extractor declares sniff, init, read, seek and release.
 */
public interface h_2 {
}
