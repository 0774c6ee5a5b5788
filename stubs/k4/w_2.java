// Stand-in for ExoPlayer's supplier of a media source factory (ExoPlayer is not served here).
package k4;

public final class w_2 {
    public final m5.l_2 a;

    public w_2(m5.l_2 mediaSourceFactory) {
        this.a = mediaSourceFactory;
    }
}
