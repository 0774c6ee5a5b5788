// Stand-in for ExoPlayer's playback error (ExoPlayer is not served here): named by the player
// listener; the library-internal files of the first commit may add their members.
package k4;

public class r1_2 extends Exception {
}
