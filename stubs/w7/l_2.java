// Stand-in for Play Core's queued service request: there is no Play Store to ask, so running it
// fails the request's task.
package w7;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class l_2 implements Runnable {
    public final TaskCompletionSource source;

    public l_2(Object owner, TaskCompletionSource source, Object next, int kind) {
        this.source = source;
    }

    @Override
    public void run() {
        source.trySetException(new v7.a_2());
    }
}
