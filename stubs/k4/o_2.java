// Stand-in for ExoPlayer's device info (ExoPlayer is not served here): only named by the player listener.
package k4;

/**
 * Empty in this stub; ExoPlayer's device info carries the playback type and volume range.
 */
public class o_2 {
}
