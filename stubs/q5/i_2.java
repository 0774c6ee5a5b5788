// Stand-in for the video player's ranged-URI value (ExoPlayer is not served here).
package q5;

/**
 * Empty in this stub; ExoPlayer's ranged URI holds a start, a length and a reference URI.
 */
public final class i_2 {
}
