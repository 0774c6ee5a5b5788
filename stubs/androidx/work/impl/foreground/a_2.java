// Stand-in for a background-work library's foreground dispatcher: the lock, the tracked specs and
// the constraints tracker that work.foreground.ForegroundUpdateTask updates.
package androidx.work.impl.foreground;

import h2.o_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class a_2 {
    public final Object d = new Object();
    public final Map<String, o_2> g = new HashMap<>();
    public final Set<o_2> h = new HashSet<>();
    public final Tracker i;

    public a_2(Tracker i) {
        this.i = i;
    }

    /** Receives the whole set of tracked specs after each change. */
    public interface Tracker {
        void b(Iterable<o_2> specs);
    }
}
