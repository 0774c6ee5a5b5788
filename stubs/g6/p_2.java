// Stand-in for ExoPlayer's track selection parameters (ExoPlayer is not served here): named by the
// player listener; the library-internal files of the first commit may add their members.
package g6;

public class p_2 {
}
