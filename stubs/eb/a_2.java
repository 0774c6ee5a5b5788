// Stand-in for the shrunk file utility the splash screen uses to clear its caches: empties a directory.
package eb;

import java.io.File;
import java.io.IOException;

public final class a_2 {
    /** Deletes everything inside dir (dir itself stays); a null or missing dir is left alone. */
    public static void a(File dir) throws IOException {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) a(f);
            if (!f.delete()) throw new IOException("Unable to delete " + f);
        }
    }
}
