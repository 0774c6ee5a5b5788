// Stand-in for Play Core's logger: a is its tag.
package w7;

import android.util.Log;

import java.util.Locale;

public final class h_2 {
    public final String a;

    public h_2(String tag) {
        this.a = tag;
    }

    public final void b(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", c(a, format, args));
        }
    }

    public static String c(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
