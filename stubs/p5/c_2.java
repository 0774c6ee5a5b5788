// Stand-in for the video player's segment-index interface (ExoPlayer is not served here); only the
// members that viewmodel.initializer.ExtrasHolder implements.
package p5;

public interface c_2 {
    long b(long offsetEs);

    long c(long offsetEs, long positionUs);

    long d(long defaultDurationUs, long positionUs);

    long e(long defaultStartPositionUs, long windowDefaultStartPositionUs);

    long f(long defaultDurationUs, long defaultPositionProjectionUs);

    q5.i_2 g(long positionUs);

    boolean h();

    long i();

    long j(long positionUs);

    long k(long timeUs, long j);
}
