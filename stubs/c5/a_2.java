// Stand-in for ExoPlayer's metadata (ExoPlayer is not served here): named by the player listener;
// the library-internal files of the first commit may add their members.
package c5;

public class a_2 {
}
