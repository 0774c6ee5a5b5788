// Stand-in for Play Core's hook that forgets a finished request's task.
package w7;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class j_2 implements OnCompleteListener {
    public final r connection;
    public final TaskCompletionSource source;

    public j_2(r connection, TaskCompletionSource source) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (connection.f) {
            connection.e.remove(source);
        }
    }
}
