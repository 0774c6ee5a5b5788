// Stand-in for ExoPlayer's video size (ExoPlayer is not served here): named by the player listener.
package k6;

public class r {
    public int a;
}
