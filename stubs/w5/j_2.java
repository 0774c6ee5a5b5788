// Stand-in for ExoPlayer's subtitle decoder factory (ExoPlayer is not served here), named by the
// library-internal half of app.callbacks.MainSuccessListener. a is the default factory; no
// subtitle format can be decoded here (b is false), so a(format) has no decoder to give.
package w5;

public class j_2 {
    public static final j_2 a = new j_2();

    public boolean b(k4.x0 format) {
        // Always false in this stub; ExoPlayer's default factory supports common subtitle formats
        // such as WebVTT and TTML.
        return false;
    }

    public Object a(k4.x0 format) {
        throw new IllegalArgumentException("No subtitle decoder for " + format.l);
    }
}
