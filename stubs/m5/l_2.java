// Stand-in for ExoPlayer's default media source factory (ExoPlayer is not served here). Holds the
// members the video screen calls; the library-internal files of the first commit may add theirs.
package m5;

public class l_2 {
    public final i6.p_2.a_2 a;
    public final p4.f b;

    public l_2(i6.p_2.a_2 dataSourceFactory, p4.f extractorsFactory) {
        this.a = dataSourceFactory;
        this.b = extractorsFactory;
    }

    /** The extractor of a subtitle format no decoder knows (named by app.callbacks.MainSuccessListener). */
    public static final class b_2 implements p4.h_2 {
        public final k4.x0 a;

        public b_2(k4.x0 format) {
            this.a = format;
        }
    }
}
