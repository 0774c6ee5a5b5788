// Stand-in for ExoPlayer's playback error (ExoPlayer is not served here): named by the player
// listener; the library-internal files of the first commit may add their members.
package k4;

import android.os.Bundle;

public class r1_2 extends Exception implements h_2 {
    public r1_2() {
    }

    /** Rebuilds the error from a Bundle: its message is under key "1". */
    public r1_2(Bundle bundle) {
        // Only the message is read; ExoPlayer also restores the error code, timestamp and cause
        // from the Bundle.
        super(bundle.getString(Integer.toString(1, 36)));
    }
}
