// Stand-in for ExoPlayer's media item (ExoPlayer is not served here): only the address it plays.
package k4;

import android.net.Uri;

public final class f1_2 {
    public final Uri b;

    f1_2(Uri uri) {
        this.b = uri;
    }

    /** Builder: b is the address; a() builds the item. */
    public static final class b_2 {
        public Uri b;

        public f1_2 a() {
            return new f1_2(b);
        }
    }
}
