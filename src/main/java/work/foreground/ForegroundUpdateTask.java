/*
 * Loads a work spec by id from the WorkDatabase and returns early if none exists or its b() check
 * fails. Otherwise, inside one block synchronized on the tracker's d, it puts the spec into map g
 * under its id, adds it to h and passes the whole of h to i.b.
 */
package work.foreground;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.a_2;

import h2.o_2;
import h2.q_2;

public final class ForegroundUpdateTask implements Runnable {
    public final a_2 foregroundTracker;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    @Override
    public void run() {
        o_2 workSpec = ((q_2) this.workDatabase.p()).i(this.workSpecId);
        if (workSpec == null || !workSpec.b()) {
            return;
        }
        synchronized (this.foregroundTracker.d) {
            this.foregroundTracker.g.put(this.workSpecId, workSpec);
            this.foregroundTracker.h.add(workSpec);
            a_2 tracker = this.foregroundTracker;
            tracker.i.b(tracker.h);
        }
    }

    public ForegroundUpdateTask(a_2 foregroundTracker, WorkDatabase workDatabase, String workSpecId) {
        this.foregroundTracker = foregroundTracker;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
    }
}
