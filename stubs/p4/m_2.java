// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; a factory of media extractors.
package p4;

import android.net.Uri;

import java.util.Map;

public interface m_2 {
    h_2[] e(Uri uri, Map map);
}
