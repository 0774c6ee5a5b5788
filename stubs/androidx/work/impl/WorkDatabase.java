// Stand-in for a background-work library's database (WorkManager is not part of this build).
package androidx.work.impl;

import h2.q_2;

public class WorkDatabase {
    public final q_2 workSpecs = new q_2();

    public Object p() {
        return workSpecs;
    }
}
