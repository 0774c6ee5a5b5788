// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; a colour description, rebuilt from a Bundle.
package k6;

import android.os.Bundle;

public class b_2 implements k4.h_2 {
    public static final k4.h_2.a_2 f = new k4.h_2.a_2() {
        @Override
        public k4.h_2 d(Bundle bundle) {
            // HDR static info is not read, while ExoPlayer's colour info also restores it from the
            // Bundle.
            return new b_2(bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1),
                    bundle.getInt(Integer.toString(2, 36), -1));
        }
    };
    public final int colorSpace, colorRange, colorTransfer;

    public b_2(int colorSpace, int colorRange, int colorTransfer) {
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
    }
}
