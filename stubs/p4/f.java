// Stand-in for ExoPlayer's default extractors factory (ExoPlayer is not served here). Holds the
// members the video screen calls; the library-internal files of the first commit may add theirs.
package p4;

public class f {
    public f() {
    }
}
