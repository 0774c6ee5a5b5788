// Stand-in for ExoPlayer's listener set (ExoPlayer is not served here), named by the
// library-internal half of app.callbacks.ReviewFlowListener/MainSuccessListener: a_2 is an event
// handed to one listener.
package j6;

public final class o_2 {
    public interface a_2<T> {
        void a(T listener);
    }
}
