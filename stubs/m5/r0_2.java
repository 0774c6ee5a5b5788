// Stand-in for ExoPlayer internals (ExoPlayer is not served here) that the library-internal files
// ParserFactory and ExtractorFactory of the first commit name; an array of track groups.
package m5;

public class r0_2 implements k4.h_2 {
    public static final r0_2 d = new r0_2();
    public final q0_2[] groups;

    public r0_2(q0_2... groups) {
        this.groups = groups;
    }
}
