// Stand-in for Play Core's review manager: a is the review service, b the handler for results.
package v7;

import android.os.Handler;
import android.os.Looper;

public final class f {
    public final h_2 a;
    public final Handler b = new Handler(Looper.getMainLooper());

    public f(h_2 service) {
        this.a = service;
    }
}
