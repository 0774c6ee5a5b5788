// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; a group of tracks of one kind, rebuilt from its formats.
package m5;

import android.os.Bundle;

import app.callbacks.ParserFactory;

import java.util.ArrayList;
import java.util.List;

import k4.x0;

public class q0_2 implements k4.h_2 {
    public static final k4.a1_2 f = new k4.a1_2() {
        @Override
        public k4.h_2 d(Bundle bundle) {
            ArrayList<Bundle> formats = bundle.getParcelableArrayList(Integer.toString(0, 36));
            List<?> parsed = formats == null ? new ArrayList<>() : j6.b_2.a(ParserFactory.typeOne, formats);
            return new q0_2(parsed.toArray(new x0[0]));
        }
    };
    public final int a;
    public final x0[] formats;

    public q0_2(x0... formats) {
        this.formats = formats;
        // An empty array is accepted, giving a of 0; ExoPlayer's track group rejects an empty one.
        this.a = formats.length;
    }
}
