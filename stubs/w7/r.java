// Stand-in for Play Core's connection to the Play Store service. The stand-in never has one
// (v7.h_2.a stays null); the members are the ones the review request code touches.
package w7;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class r {
    public h_2 b = new h_2("PlayCore");
    public final List<TaskCompletionSource> e = new ArrayList<>();
    public final Object f = new Object();
    public final AtomicInteger k = new AtomicInteger();

    public final Handler a() {
        return new Handler(Looper.getMainLooper());
    }
}
