// Stand-in for ExoPlayer's assertions (ExoPlayer is not served here): only the state check the
// player builder calls.
package j6;

public final class a_2 {
    private a_2() {
    }

    /** Throws IllegalStateException when the expression is false. */
    public static void e(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
