// Stand-in for ExoPlayer's analytics listener (ExoPlayer is not served here), named by the
// library-internal half of app.callbacks.ReviewFlowListener: the video-size callbacks.
package l4;

/**
 * Both methods are abstract here, whereas ExoPlayer's analytics listener gives its callbacks empty
 * default bodies.
 */
public interface b_2 {
    void a(k6.r videoSize);

    void J0();
}
