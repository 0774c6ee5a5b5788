// Stand-in for ExoPlayer's cue group (ExoPlayer is not served here): only named by the player
// listener.
package w5;

public class c_2 {
}
