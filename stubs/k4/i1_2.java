// Stand-in for ExoPlayer's media metadata (ExoPlayer is not served here): only named by the player listener.
package k4;

public class i1_2 {
}
