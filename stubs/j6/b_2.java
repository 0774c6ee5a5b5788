// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; rebuilding a list of values from a list of Bundles.
package j6;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    private b_2() {
    }

    public static List<k4.h_2> a(k4.h_2.a_2 creator, List<Bundle> bundles) {
        List<k4.h_2> values = new ArrayList<>();
        for (Bundle bundle : bundles) {
            values.add(creator.d(bundle));
        }
        return values;
    }
}
