// Stand-in for ExoPlayer's player builder (ExoPlayer is not served here): it only carries the
// context, the media source factory and whether a player was built from it.
package k4;

import android.content.Context;

public final class x_2 {
    public final Context a;
    /** Supplies the media source factory. */
    public w_2 d;
    /** Set once a player is built from this builder. */
    public boolean r;

    /**
     * Only the context is kept; ExoPlayer's builder also sets up its default renderer, track
     * selector and other suppliers here.
     */
    public x_2(Context context) {
        this.a = context;
    }
}
