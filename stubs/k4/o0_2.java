// Stand-in for ExoPlayer's player (ExoPlayer is not served here): a renderer, so nothing is
// decoded or shown. It keeps the media items, repeat mode and volume it is given, and tracks
// prepare / play / pause / release. Once prepared it turns ready on the next pass of the main
// looper; from then on it reports to its listeners (p0) whether it plays, i.e. ready and set to
// play, and not released.
package k4;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class o0_2 implements u1_2 {
    public final List<f1_2> mediaItems = new ArrayList<>();
    public final List<u1_2.c_2> listeners = new ArrayList<>();
    public boolean prepared;
    public boolean ready;
    public boolean playWhenReady;
    public boolean released;
    public int repeatMode;
    public float volume = 1f;
    private boolean playing;

    /**
     * Both arguments are ignored; ExoPlayer builds its renderers and other parts from the builder.
     */
    public o0_2(x_2 builder, u1_2 wrappingPlayer) {
    }

    /** Sets the media items. */
    public void X(List<f1_2> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
    }

    /** Prepares the player: it turns ready once the main looper runs. */
    public void a() {
        prepared = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (prepared && !released) {
                ready = true;
                update();
            }
        });
    }

    /** Sets whether it plays once ready. */
    public void h(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        update();
    }

    /** Sets the repeat mode. */
    public void E(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** Sets the volume (0 mutes). */
    public void w0(float volume) {
        // Stored as given, with no clamping and no listener call; ExoPlayer clamps the volume to
        // 0..1 and reports the change.
        this.volume = volume;
    }

    /** Adds a listener. */
    public void N(u1_2.c_2 listener) {
        listeners.add(listener);
    }

    /** Releases the player: it stops and reports no more. */
    public void p0() {
        released = true;
        playing = false;
        listeners.clear();
    }

    public boolean isPlaying() {
        return playing;
    }

    private void update() {
        boolean now = ready && playWhenReady && !released;
        if (now != playing) {
            playing = now;
            for (u1_2.c_2 listener : new ArrayList<>(listeners)) {
                listener.p0(now);
            }
        }
    }
}
