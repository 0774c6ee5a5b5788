// Stand-in for ExoPlayer's timeline (ExoPlayer is not served here): only named by the player listener.
package k4;

public class h2_2 {
}
