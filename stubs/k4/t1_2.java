// Stand-in for ExoPlayer's playback parameters (ExoPlayer is not served here): only named by the player listener.
package k4;

/**
 * Empty in this stub; ExoPlayer's playback parameters hold speed and pitch.
 */
public class t1_2 {
}
