// Stand-in for ExoPlayer's subtitle extractor (ExoPlayer is not served here), named by the
// library-internal half of app.callbacks.MainSuccessListener.
package w5;

public final class k_2 implements p4.h_2 {
    public final Object decoder;
    public final k4.x0 format;

    public k_2(Object decoder, k4.x0 format) {
        this.decoder = decoder;
        this.format = format;
    }
}
